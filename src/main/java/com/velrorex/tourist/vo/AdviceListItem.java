/*
 * Groups the title, time and reply-status TextViews of one advice row with that advice's id
 * string.
 */
package com.velrorex.tourist.vo;

import android.widget.TextView;

/**模板item*/
public class AdviceListItem {
	public TextView title;
	public TextView adviceTime;
	public TextView replySts;
	public String adviceId;
}
