package com.velrorex.city.vo;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row holder for one place shown under a theme.
 */
public class CityOneThemeTourListItem {
	public ImageView image;//图标
	public TextView name;//名称
	public TextView address;//地址
	public TextView tel;//电话
	public TextView lowestPrice;//最低价
	public TextView openTime;//开放时间

}
