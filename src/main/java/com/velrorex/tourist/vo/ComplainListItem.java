package com.velrorex.tourist.vo;

import android.widget.TextView;

/**模板item*/
public class ComplainListItem {
	public TextView title;
	public TextView complainTime;
	public TextView replySts;
	/**
	 * Complaint id is kept as a plain string beside the row views.
	 */
	public String complainId;
}
