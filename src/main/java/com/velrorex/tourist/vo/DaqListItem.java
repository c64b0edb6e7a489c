/*
 * Holds one daq row's four TextViews together with its id and a Sts string.
 */
package com.velrorex.tourist.vo;

import android.widget.TextView;

public class DaqListItem {
	public TextView name;
	public TextView daqLevel;
	public TextView chkSts;
	public TextView creTime;
	public String daqId;
	public String Sts;
}
