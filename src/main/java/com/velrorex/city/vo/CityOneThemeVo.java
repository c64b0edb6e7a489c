/*
 * Holds one place row's image and text views, together with that place's ID and price string.
 */
package com.velrorex.city.vo;

import android.widget.ImageView;
import android.widget.TextView;

public class CityOneThemeVo {
	public ImageView image;
	public TextView name;
	public TextView tel;
	public TextView lowestPrice;
	public TextView text6,text7;
	public String id;// 地点id
	public String price;// 地点价格
}
