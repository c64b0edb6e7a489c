/*
 * Holds the four TextViews that show one entry's itg time, score, type and source.
 */
package com.velrorex.tourist.vo;

import android.widget.TextView;

public class InegralListVo {
	public TextView itgTime;
	public TextView itgScore;
	public TextView itgType;
	public TextView source;
}
