/*
 * Public holder for five TextViews, one ImageView and an appUrl string, with no methods or logic.
 */
package com.velrorex.tourist.vo;

import android.widget.ImageView;
import android.widget.TextView;

public class TravellogueListItem{

    public TextView  title;
    public ImageView image;
    public TextView  praiseHits;
    public TextView  chkSts;
    public TextView  creTime;
    public TextView  touristName; 
    public String   appUrl;
}
