/*
 * Holds the four TextViews that show one bonus entry's time, amount, type and source.
 */
package com.velrorex.tourist.vo;

import android.widget.TextView;

/**模板item*/
public class BonusListItem {
	public TextView bonusTime;
	public TextView bonusAmount;
	public TextView bonusType;
	public TextView source;
}
