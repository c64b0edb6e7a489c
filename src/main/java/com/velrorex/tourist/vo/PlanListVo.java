/*
 * Holds two public TextViews and a string id; it has no methods.
 */
package com.velrorex.tourist.vo;

import android.widget.TextView;

public class PlanListVo {

	public TextView  name;
	public TextView  creTime;
	public String id;
}
