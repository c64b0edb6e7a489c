/*
 * Holds one specialty row's name, image and description views, plus its place ID and specialty ID.
 */
package com.velrorex.city.vo;

import android.widget.ImageView;
import android.widget.TextView;

public class CityOneSpecialtyListItem {
	public TextView name;//特产名
	public ImageView image;//图片
	public String tourId;//旅游地点ID
	public String specialtyId;//特产ID
	public TextView synopsis;//特产描述
}
