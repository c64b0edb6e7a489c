/*
 * Shows the last screen of the forgot-password flow, which only offers ways to leave it. onCreate
 * sets a layout with no title bar and keeps the launching Intent. It then sizes the widgets from
 * the screen metrics in initWidget and registers the activity with SysApplication. Every clickable
 * element calls finsh(). When the Intent carries a "combination" extra, the user-center and home
 * rows are hidden and only returnText is shown. onPause and onResume report the page to Baidu
 * Mobile Stats.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class ForgotPassWordThreeActivity extends BaseActivity {

	/**
	 * Set to this activity in onCreate and passed to StatService in onPause and onResume.
	 */
	Context context;
	
	/**
	 * 存储Intent对象
	 */
	Intent receivedIntent = null;
	/**
	 * 用来获取屏幕宽度和高度
	 */
	DisplayMetrics mDisplay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects a window feature request once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_forgot_pass_word_three);
		context = this;
		// Assigned before initWidget runs, since initWidget reads the "combination" extra from it.
		this.receivedIntent = getIntent();
		initWidget();
		SysApplication.getInstance().addActivity(this);
	}

	public void initWidget() {
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// widthPixels is already an int, so formatting with pattern "0" and parsing again gives
		// the same number; 1080 stays 1080.
		Double width = (double) mDisplay.widthPixels;
		Double height = (double) mDisplay.heightPixels;
		DecimalFormat fnum = new DecimalFormat("0");
		// 去掉浮点小数点(四舍五入强制转换为整型)
		int layoutWidth = Integer.parseInt(fnum.format(width));
		int layoutHeight = Integer.parseInt(fnum.format(height));
		LinearLayout lin1 = (LinearLayout) findViewById(R.id.lin1);
		LinearLayout lin2 = (LinearLayout) findViewById(R.id.lin2);
		LinearLayout lin3 = (LinearLayout) findViewById(R.id.lin3);
		LinearLayout lin4 = (LinearLayout) findViewById(R.id.lin4);
		LinearLayout success_layout = (LinearLayout) findViewById(R.id.success_layout);
		LinearLayout usercenter_layout = (LinearLayout) findViewById(R.id.usercenter_layout);
		LinearLayout returnhome_layout = (LinearLayout) findViewById(R.id.returnhome_layout);
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		TextView returnText = (TextView) findViewById(R.id.returnText);
		ViewGroup.LayoutParams params = lin1.getLayoutParams();
		// One LayoutParams object is shared by lin1 to lin4, so all four get the same size. On a
		// 1080-pixel-wide screen the width is 1080/12 = 90 and the height is 90/10 = 9.
		params.width = layoutWidth / 12;
		params.height = params.width / 10;
		lin1.setLayoutParams(params);
		lin2.setLayoutParams(params);
		lin3.setLayoutParams(params);
		lin4.setLayoutParams(params);
		params = success_layout.getLayoutParams();
		// Each row is a fifteenth of the screen height, for example 1920/15 = 128; integer
		// division drops any remainder.
		params.height = layoutHeight / 15;
		success_layout.setLayoutParams(params);
		params = usercenter_layout.getLayoutParams();
		params.height = layoutHeight / 15;
		usercenter_layout.setLayoutParams(params);
		// returnhome_layout reuses the params of usercenter_layout, so both rows share that
		// height.
		returnhome_layout.setLayoutParams(params);
		params = returnText.getLayoutParams();
		params.height = layoutHeight / 15;
		// A third of the screen width, for example 1080/3 = 360.
		params.width = layoutWidth / 3;
		returnText.setLayoutParams(params);
		
		// 点击左边<-pannel
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			finsh();

			}
		});
		
		//点击用户中心
		usercenter_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		//点击返回首页
		returnhome_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		returnText.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		// Any non-null value counts, even an empty string. ForgotPassWordTwoActivity copies this
		// extra from its own Intent when it opens this screen.
		if(receivedIntent.getStringExtra("combination") != null){
			
			usercenter_layout.setVisibility(View.GONE);
			returnhome_layout.setVisibility(View.GONE);
			returnText.setVisibility(View.VISIBLE);
		}
	
	}
	@Override
	protected void onPause() {
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
