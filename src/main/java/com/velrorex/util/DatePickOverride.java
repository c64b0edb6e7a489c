/*
 * A date picker dialog limited to choosing a year, a year and month, or a full date, chosen by the
 * last constructor argument. The constructor hides picker columns once, and onDateChanged rewrites
 * the title on every change to match that mode.
 */
package com.velrorex.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

public class DatePickOverride extends DatePickerDialog {
	
	/**
	 * 这个参数控制显示的类型 1为年份, 2为月份 3为具体日期
	 */
	int _num;

	public DatePickOverride(Context context, OnDateSetListener callBack,
			int year, int monthOfYear, int dayOfMonth, int num) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
		_num = num;
		// Mode 1 hides children 1 and 2 of the picker's inner layout, and mode 2 hides child 2
		// only. Any other value hides nothing and keeps the default title.
		if (_num == 1) {
			setTitle(year + "年");
			((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0))
					.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
			((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0))
					.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
		} else if (_num == 2) {
			// Months arrive zero-based, so monthOfYear 0 is shown as 1月.
			setTitle(year + "年" + (monthOfYear + 1) + "月");
			((ViewGroup) ((ViewGroup) this.getDatePicker().getChildAt(0))
					.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
		} else if (_num == 3) {
			setTitle(year + "年" + (monthOfYear + 1) + "月" + dayOfMonth + "日");
		}

	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		super.onDateChanged(view, year, month, day);
		if (_num == 1) {
			setTitle(year + "年");
		} else if (_num == 2) {
			setTitle(year + "年" + (month + 1) + "月");
		} else if (_num == 3) {
			setTitle(year + "年" + (month + 1) + "月" + day + "日");
		}
	}
}
