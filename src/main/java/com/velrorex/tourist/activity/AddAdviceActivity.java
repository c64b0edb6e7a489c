/*
 * Lets the user write an advice title and content and submit them. A tap on the finish button
 * disables it and starts a worker thread. That thread calls SaveAdviceInfo.getObject with both
 * texts, keeps the Result in the shared result field and posts status "1" to mHandler. On the main
 * thread the handler re-enables the button. It then shows a network error, shows the server's
 * message, or on code 0 also clears the fields, returns RESULT_OK and calls finsh().
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.SaveAdviceInfo;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class AddAdviceActivity extends BaseActivity {

	LinearLayout leftBtn,advicetitle_layout;
	Button finishBtn;
	EditText title;
	EditText advicecontent;
	Handler  mHandler;
	/**
	 * Set by the submit thread before it posts its message, and read only in mHandler on the main
	 * thread.
	 */
	Result result;
	Context context;
	DisplayMetrics mDisplay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourist_add_advice);
		context = this;
		initWidget();
		// Created in onCreate on the main thread, so it uses that thread's looper and messages
		// from the submit thread are handled where views may be touched.
		mHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				String status = (String) msg.obj;
				if(status.equals("1")){
					// Re-enables the submission that the click listener disabled, whatever the
					// outcome.
					finishBtn.setEnabled(true);
					// If getObject throws, result is set to null and the network error toast
					// shows.
					if(result == null){
						Toast.makeText(AddAdviceActivity.this, "网络连接错误！", Toast.LENGTH_SHORT).show();
					}else{
						if(result.getCode() == 0){
							Toast.makeText(AddAdviceActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
							title.setText("");
							advicecontent.setText("");
							Intent	adviceAdd= new Intent();
							// When started from AdviceActivity, RESULT_OK makes that screen reset
							// paging and reload its list from page 1.
							AddAdviceActivity.this.setResult(RESULT_OK, adviceAdd);
							finsh();
						}else{
							Toast.makeText(AddAdviceActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						}
						
					}
				}
			}
			
		};
		SysApplication.getInstance().addActivity(AddAdviceActivity.this);
		handlerLs.add(mHandler);
	}
	public void initWidget(){
		title = (EditText) findViewById(R.id.title);
		advicecontent= (EditText) findViewById(R.id.advicecontent);
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		finishBtn = (Button) findViewById(R.id.finishBtn);
		advicetitle_layout = (LinearLayout) findViewById(R.id.advicetitle_layout);
		//获取当前手机屏幕的尺寸 
		mDisplay = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height = (double) mDisplay.heightPixels;
		// heightPixels is already an int, so formatting it with pattern "0" and parsing it back
		// gives the same value; for a 1920 px tall screen the bars below get 1920/15 = 128 px.
		int layoutheight = Integer.parseInt(new DecimalFormat("0").format(height));
		ViewGroup.LayoutParams params = advicetitle_layout.getLayoutParams();
		params.height= layoutheight/15;
		advicetitle_layout.setLayoutParams(params);
		ViewGroup.LayoutParams btnparams = finishBtn.getLayoutParams();
		btnparams.height= layoutheight/15;
		finishBtn.setLayoutParams(btnparams);
		leftBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finsh();
			}
			
		});
		finishBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Disabled before the request starts so repeated taps cannot send the same advice
				// twice; mHandler enables it again.
				finishBtn.setEnabled(false);
				addAdvice();
			}
			
		});
	}
	
	public void addAdvice(){
		new Thread(){
			@Override
			public void run() {
				SaveAdviceInfo addComplain = new SaveAdviceInfo();
			    try {
					// Both texts are read here on the worker thread when it runs, not at click
					// time.
					result = addComplain.getObject(title.getText().toString(),advicecontent.getText().toString());
				} catch (Exception e) {
					result = null;
					e.printStackTrace();
				}
				mHandler.obtainMessage(1,"1").sendToTarget();
			}
		}.start();
		
	}
	//百度web分析用到的两个生命周期onPause，onResume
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
