/*
 * Holds one grid cell's views and strategy id, stored as that cell's view tag.
 */
package com.velrorex.strategy.vo;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class StrategyGridViewItem {
	public String strategyId;
	public ImageView imageView;
	public ProgressBar progressBar;
	public TextView textView;
}
