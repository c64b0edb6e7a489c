/*
 * Holds the leader number, name and sex text views and the container layout for one leader row.
 */
package com.velrorex.touristadmin.vo;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 领队回复 领队选择适配器 每项绑定
 * */
public class LeaderItem {
	
	public TextView 
		leaderNoTextView,
		nameTextView,
		sexTextView;
		
	public LinearLayout conLayout;
}
