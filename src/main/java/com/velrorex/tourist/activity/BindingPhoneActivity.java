/*
 * Shows the signed-in user's cellphone from ConstantList.user and offers an edit button. The
 * button starts BindingPhoneOldNumberActivity with that number in the "cellphone" extra. onCreate
 * sets the layout before initWidget, which looks up the views, sizes them, wires the buttons and
 * registers with SysApplication.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class BindingPhoneActivity extends BaseActivity{
	Context context;
	DisplayMetrics mDisplay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_binding_phone);
		context = this;
		initWidget();
	}
	
	public void initWidget(){
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height = (double) mDisplay.heightPixels;
		// n is the screen height in whole pixels. The phone row and the edit button each get n /
		// 15, for example 128 pixels on a 1920-pixel screen.
		int n = Integer.parseInt(new DecimalFormat("0").format(height));
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		LinearLayout phonenumber_layout = (LinearLayout) findViewById(R.id.phonenumber_layout);
		TextView phoneNumber = (TextView) findViewById(R.id.phonenumber);
		Button bianji = (Button) findViewById(R.id.bianji);
		
		ViewGroup.LayoutParams params = phonenumber_layout.getLayoutParams();
		params.height = n/15;
		phonenumber_layout.setLayoutParams(params);
		
		params = bianji.getLayoutParams();
		params.height = n/15;
		bianji.setLayoutParams(params);
		
		phoneNumber.setText(ConstantList.user.getCellphone());
		
		bianji.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("cellphone", ConstantList.user.getCellphone());
				intent.setClass(BindingPhoneActivity.this, BindingPhoneOldNumberActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				// The screen finishes itself after starting the next one, so going back from the
				// number-change flow does not land here.
				finish();
			}
		});
		
		leftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				BindingPhoneActivity.this.finsh();	
			}
		});
		
		// Registration happens inside initWidget, so calling initWidget a second time would add
		// this activity twice.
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
}
