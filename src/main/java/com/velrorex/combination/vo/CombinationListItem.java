/*
 * Holds one list row's child views and combination id, set as the row view's tag so a recycled row
 * can be rebound without repeated view lookups.
 */
package com.velrorex.combination.vo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CombinationListItem {
	public String combinationId;
	public RelativeLayout reLayout;
	public ImageView image;
	public TextView name;
	public TextView price;
	public TextView price1;
	public LinearLayout layout;
	public LinearLayout layout2;
}
