/*
 * Holds the name, enterprise name and surplus prestore TextViews, an ImageView and the card member
 * id of one card row.
 */
package com.velrorex.tourist.vo;

import android.widget.ImageView;
import android.widget.TextView;

/**卡片item*/
public class CardMbrListItem {
	public TextView name;
	public TextView enterpriseName;
	public TextView surplusPrestore;
	public ImageView image;
	public String cardMbrId;
}
