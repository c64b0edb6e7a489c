/*
 * Holds the name, image and layout views of one travel-theme row, plus that theme's ID.
 */
package com.velrorex.city.vo;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CityListItem {
	public TextView name ;//主题名称
	public ImageView image;//图片
	public String m_themeId;//当前旅游主题所对应的ID
	public LinearLayout layout;//布局
}
