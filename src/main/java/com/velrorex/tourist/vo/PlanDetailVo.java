/*
 * Bundles two public TextViews and a string id; it has no methods.
 */
package com.velrorex.tourist.vo;

import android.widget.TextView;

public class PlanDetailVo {

	public TextView name_text;
	public TextView btypeId_text;
	public String  id;
}
