/*
 * Offers the two choices for the late-status filter, started by AtdSearchActivity with request
 * code 1. Lifting a finger on the first row returns "0" and on the second returns "1", in the
 * "put" extra with RESULT_OK, before finsh is called. Both rows are one fifteenth of the screen
 * height.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class AtdSearchChildOneActivity extends BaseActivity {

	Context context;
	DisplayMetrics mDisplay;
	LinearLayout lin1,lin2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.atd_search_child_one);
		context = this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height = (double) mDisplay.heightPixels;
		int n = Integer.parseInt(new DecimalFormat("0").format(height));
		lin1 = (LinearLayout) findViewById(R.id.atd_search_late_layout1);
		lin2 = (LinearLayout) findViewById(R.id.atd_search_late_layout2);

		// lin2 is given the same LayoutParams object as lin1, so both rows share one height, for
		// example 128 pixels on a 1920-pixel screen.
		ViewGroup.LayoutParams params = lin1.getLayoutParams();
		params.height = n / 15;

		lin1.setLayoutParams(params);
		lin2.setLayoutParams(params);
		
		lin1.setOnTouchListener(new OnTouchListener1());
		lin2.setOnTouchListener(new OnTouchListener2());
		
		SysApplication.getInstance().addActivity(this);
	}
	
	protected void onPause() {
		StatService.onPause(context);
		super.onPause();
	}

	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}

	public class OnTouchListener1 implements OnTouchListener{

		/**
		 * Returning true on ACTION_DOWN is what keeps the rest of the gesture coming, so the
		 * ACTION_UP that sends the result arrives. Other actions do nothing.
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() != MotionEvent.ACTION_DOWN) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Intent backIntent = new Intent();
					backIntent.putExtra("put", "0");
					setResult(RESULT_OK, backIntent);
					AtdSearchChildOneActivity.this.finsh();
				} else {
					event.getAction();
				}
			}
			return true;
		}
	}
	
	public class OnTouchListener2 implements OnTouchListener{

		/**
		 * This works the same as OnTouchListener1, but the returned code is "1".
		 */
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() != MotionEvent.ACTION_DOWN) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Intent backIntent = new Intent();
					backIntent.putExtra("put", "1");
					setResult(RESULT_OK, backIntent);
					AtdSearchChildOneActivity.this.finsh();
				} else {
					event.getAction();
				}
			}
			return true;
		}
	}
}
