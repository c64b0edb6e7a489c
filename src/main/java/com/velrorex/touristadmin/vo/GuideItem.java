/*
 * Holds the name, sex and ID-number text views and the container layout for one guide row.
 */
package com.velrorex.touristadmin.vo;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 导游回复 导游选取绑定
 * */
public class GuideItem {
	
	public TextView
		nameTextView, 
		sexTextView,
		icNoTextView;
	
	public LinearLayout 
		conLayout;
}
