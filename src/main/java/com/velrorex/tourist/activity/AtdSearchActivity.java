/*
 * Lets the user edit the attendance search criteria: a title filled from a date picker, a late
 * status and an early-leave status. It opens showing the "title", "lateSts" and "earlySts" extras,
 * with the codes "0" and "1" turned into labels. The late and early statuses are chosen on child
 * screens started with request codes 1 and 2. Each child screen returns a "put" code, which
 * onActivityResult stores and shows as a label. The confirm button turns the labels back into
 * codes and returns all three values with RESULT_OK.
 */
package com.velrorex.tourist.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.DatePickOverride;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.Map;

public class AtdSearchActivity extends BaseActivity {

	LinearLayout leftBtn;
	Context context;
	DisplayMetrics mDisplay;
	TextView title, late, early;
	/**
	 * These are the codes sent back on confirm: "" means no filter, and "0" or "1" is a status.
	 * Each starts empty even when the launching intent carried a value; the confirm handler
	 * recovers that value from the shown label.
	 */
	String titletext = "", latetext="", earlytext="";
	Map map;
	Button finsh;
	LinearLayout layout1, layout2, layout3, reset;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.atd_list_search);
		context = this;
		title = (TextView) findViewById(R.id.atd_search_title);
		late = (TextView) findViewById(R.id.atd_search_late);
		early = (TextView) findViewById(R.id.atd_search_early);
		Intent intent = this.getIntent();
		title.setText(intent.getStringExtra("title"));
		// The codes come from AtdAttendanceListActivity: "0" shows 未迟到 and "1" shows 迟到. Any other
		// value, such as "", leaves the view as laid out.
		if (intent.getStringExtra("lateSts").toString().equals("0")) {
			late.setText("未迟到");
		} else if (intent.getStringExtra("lateSts").toString().equals("1")) {
			late.setText("迟到");
		}
		if (intent.getStringExtra("earlySts").toString().equals("0")) {
			early.setText("未早退");
		} else if (intent.getStringExtra("earlySts").toString().equals("1")) {
			early.setText("早退");
		}
		finsh = (Button) findViewById(R.id.finsh);
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height = (double) mDisplay.heightPixels;
		// n equals the screen height in whole pixels. Each row below gets n / 15, so a 1920-pixel
		// screen gives 128-pixel rows, and integer division drops any remainder.
		int n = Integer.parseInt(new DecimalFormat("0").format(height));
		ViewGroup.LayoutParams params2 = finsh.getLayoutParams();
		params2.height = n / 15;

		layout1 = (LinearLayout) findViewById(R.id.atd_layout_title);
		ViewGroup.LayoutParams params3 = layout1.getLayoutParams();
		params3.height = n / 15;
		layout2 = (LinearLayout) findViewById(R.id.atd_layout_late);
		ViewGroup.LayoutParams params4 = layout2.getLayoutParams();
		params4.height = n / 15;
		layout3 = (LinearLayout) findViewById(R.id.atd_layout_early);
		ViewGroup.LayoutParams params5 = layout3.getLayoutParams();
		params5.height = n / 15;

		// The picked date is written into the title view, so the title criterion sent back is a
		// year-month-day string.
		DatePickOverride data1 = getNewDatePicker(this,
				new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {

						String hour = "";
						String munu = "";
						// monthOfYear counts from 0, which is why 1 is added. Month and day are
						// padded to two digits, so month index 2 and day 7 become "03" and "07".
						if (String.valueOf(monthOfYear + 1).length() <= 1) {
							hour += "0" + (monthOfYear + 1);
						} else {
							hour = String.valueOf(monthOfYear + 1);
						}
						if (String.valueOf(dayOfMonth).length() <= 1) {
							munu += "0" + dayOfMonth;
						} else {
							munu = String.valueOf(dayOfMonth);
						}
						title.setText(year + "-" + hour + "-" + munu);
					}
				}, 3);

		// The picker is kept in the view's tag so the click handler can fetch it from the view it
		// is given.
		layout1.setTag(data1);
		layout1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DatePickOverride data = (DatePickOverride) v.getTag();
				data.show();
			}
		});

		// Returning true for every event keeps the gesture coming to this listener. Only ACTION_UP
		// opens the late-status chooser, under request code 1, which onActivityResult reads back.
		layout2.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				event.getAction();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Intent findOdrstsIntent = new Intent();
					findOdrstsIntent.setClass(context,
							AtdSearchChildOneActivity.class);
					startActivityForResult(findOdrstsIntent, 1);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
				return true;
			}
		});

		// The early-status chooser uses request code 2, the other case in onActivityResult.
		layout3.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				event.getAction();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Intent findOdrstsIntent = new Intent();
					findOdrstsIntent.setClass(context,
							AtdSearchChildTwoActivity.class);
					startActivityForResult(findOdrstsIntent, 2);
					overridePendingTransition(R.anim.push_left_in,
							R.anim.push_left_out);
				}
				return true;
			}
		});

		reset = (LinearLayout) findViewById(R.id.reset);

		reset.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				titletext = "";
				latetext = "";
				earlytext = "";
				ConstantList.setTextViewNull(title);
				ConstantList.setTextViewNull(late);
				ConstantList.setTextViewNull(early);
			}
		});

		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);

		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AtdSearchActivity.this.finsh();
			}
		});

		finsh.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The labels are turned back into codes, so a status shown from the launching
				// intent is still sent. A label that matches neither choice leaves the code as it
				// was.
				if(early.getText().toString().equals("早退")){
					earlytext = "1";
				}
				else if(early.getText().toString().equals("未早退")){
					earlytext = "0";
				}
				if(late.getText().toString().equals("迟到")){
					latetext = "1";
				}
				else if(late.getText().toString().equals("未迟到")){
					latetext = "0";
				}
				Intent intent = new Intent();
				intent.putExtra("title", title.getText().toString());
				intent.putExtra("lateSts", latetext);
				intent.putExtra("earlySts", earlytext);
				// These are the same keys that AtdAttendanceListActivity reads in its
				// onActivityResult, and it requires RESULT_OK.
				setResult(RESULT_OK, intent);
				AtdSearchActivity.this.finsh();

			}
		});
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:

			if (resultCode == RESULT_OK) {
				// Any "put" value is stored as the code, but only "0" and "1" change the label.
				String sts = data.getStringExtra("put").toString();
				latetext = sts;
				if (sts.equals("0")) {
					late.setText("未迟到");
				} else if (sts.equals("1")) {
					late.setText("迟到");
				}
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				String sts = data.getStringExtra("put").toString();
				earlytext = sts;
				if (sts.equals("0")) {
					early.setText("未早退");
				} else if (sts.equals("1")) {
					early.setText("早退");
				}
			}
			break;
		default:
			break;
		}
	}

	protected void onPause() {
		StatService.onPause(context);
		super.onPause();
	}

	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}

}
