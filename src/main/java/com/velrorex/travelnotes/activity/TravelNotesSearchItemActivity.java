/*
 * Offers four sort choices and returns the chosen one to the search screen. Each row finishes with
 * result code 1 and a "num" extra from "1" to "4". The search screen maps that extra to a label
 * and a sort code. The close button finishes without setting a result.
 */
package com.velrorex.travelnotes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class TravelNotesSearchItemActivity extends BaseActivity{	
	Context context;
	LinearLayout leftBtn;
	Intent intent;
	DisplayMetrics mDisplay;
	LinearLayout.LayoutParams params;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_travelnotes_search_item);
		this.context=this;
		
		leftBtn=(LinearLayout)findViewById(R.id.close_btn);
		
		mDisplay=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		
		// One params object is shared by all four rows, so each row is a fifteenth of the screen
		// height. For example, 1280 pixels gives 85-pixel rows.
		params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		Double height=(double)mDisplay.heightPixels;
		int hh=Integer.parseInt(new DecimalFormat("0").format(height));
		params.height=hh/15;
		
		LinearLayout lay1=(LinearLayout)findViewById(R.id.lay1);
		lay1.setLayoutParams(params);
		
		LinearLayout lay2=(LinearLayout)findViewById(R.id.lay2);
		lay2.setLayoutParams(params);
		
		LinearLayout lay3=(LinearLayout)findViewById(R.id.lay3);
		lay3.setLayoutParams(params);
		
		LinearLayout lay4=(LinearLayout)findViewById(R.id.lay4);
		lay4.setLayoutParams(params);
		
		// The number must match the search screen's mapping: 1 official recommendation, 2 publish
		// time, 3 view count, 4 like count.
		lay1.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				intent=new Intent();
				intent.putExtra("num", "1");
				setResult(1, intent);
				finsh();
			}
		});
		
		lay2.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				intent=new Intent();
				intent.putExtra("num", "2");
				setResult(1, intent);
				finsh();
			}
		});
		
		lay3.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				intent=new Intent();
				intent.putExtra("num", "3");
				setResult(1, intent);
				finsh();
			}
		});
		
		lay4.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				intent=new Intent();
				intent.putExtra("num", "4");
				setResult(1, intent);
				finsh();
			}
		});
		
		
		//返回
		leftBtn.setOnClickListener(new View.OnClickListener(){

			// No result is set here, so the search screen's result-code check fails and the sort
			// it shows stays the same.
			@Override
			public void onClick(View v) {
				finsh();
			}
			
		});
		
		//SysApplication加入，程序退出使用
		SysApplication.getInstance().addActivity(this); 
	}
	
	/**
	 * Reports leaving and entering the page to the StatService statistics.
	 */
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
