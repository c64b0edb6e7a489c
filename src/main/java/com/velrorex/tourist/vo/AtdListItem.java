/*
 * Holds the five TextViews of one attendance row: the date, the start and end times, and the late
 * and early status fields.
 */
package com.velrorex.tourist.vo;

import android.widget.TextView;

public class AtdListItem {
	public TextView attendanceDate;/*考勤日期*/
	public TextView workStartTime;/*上班时间*/
	public TextView workEndTime;/*下班时间*/
	public TextView lateSts;/*是否迟到*/
	public TextView earlySts;/*是否早退*/
}
