/*
 * Runs the screen where a tourist enters the verification code sent to the phone number in the
 * launching Intent's "cellphone" extra. Setup sizes the layout from the screen metrics, shows the
 * number, and at once starts a 60-second countdown that keeps resend disabled. Submitting and
 * resending each run a DAO call on a new thread. Each posts its Result to mHandler, with what 1
 * for verify and 2 for resend. A daemon Timer posts a tick every second to timerhandler. That
 * handler and the resend click listener share recLen, isClick and timer on the main thread.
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
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.SendVerifyCodeDao;
import com.velrorex.tourist.dao.UpdateTouristVerifyStsDao;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class LoginNewNextActivity extends BaseActivity {
	/**
	 * 验证
	 */
	EditText verifyCode_edit;
	/**
	 * 重新获取验证码框
	 */
	TextView again_text;
	/**
	 * 电话提示框
	 */
	TextView cellphone_text;
	
	Context context;
	
	DisplayMetrics mDisplay;
	
	Result result;
	Handler mHandler;
	
	/**
	 * Set in onCreate before initWidget, since initWidget and both worker threads read its
	 * "cellphone" extra.
	 */
	Intent receivedIntent = null;
	
	//获取验证码时间倒计时
	//倒计时60秒
	int recLen = 60;
	/**
	 * Non-null only while a countdown runs; the tick handler and onDestroy cancel it and set it
	 * back to null.
	 */
	Timer timer = null;
	//重新获取验证码是否可以点击
	Boolean isClick = true;
	
	/**
	 * Ticks 1 to 60 show 59s down to 0s; tick 61 drives recLen to -1, re-enables resend (isClick),
	 * restores 60 and stops the timer, so resend unlocks about 61 seconds after the start.
	 */
	final Handler timerhandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					recLen--;
					if(recLen >= 0){
						again_text.setText(recLen+"s"+"后重新获取");
					}else{
						isClick = true;
						recLen = 60;
						again_text.setText(R.color.text616161);
						again_text.setText("重新获取");
						timer.cancel();
						timer = null;
					}
					break;
			}
			super.handleMessage(msg);
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the window feature request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_login_new_next);
		
		context = this;
		receivedIntent = getIntent();
		
		// Needs the content view and receivedIntent already set, since it looks up views and reads
		// the phone extra.
		initWidget();
		
		mHandler = new Handler(){
			public void handleMessage(Message msg) {
				// what tells a verify reply (1) from a resend reply (2); each carries its own
				// result in obj.
				result = (Result)msg.obj;
				if(msg.what == 1){
					if(result != null){
						// A code of 0 means success; any other code shows the server's own
						// message.
						if(result.getCode() == 0){
							Toast.makeText(LoginNewNextActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
							finsh();
						}else{
							Toast.makeText(LoginNewNextActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(LoginNewNextActivity.this, "请求服务器异常！", Toast.LENGTH_SHORT).show();
					}
				}else{// 请求验证码服务器
					if(result != null){
						// A successful resend shows nothing, because the countdown was already
						// started by the click.
						if(result.getCode() == 0){
						}else{
							Toast.makeText(LoginNewNextActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						}
					}else{
						Toast.makeText(LoginNewNextActivity.this, "请求服务器异常！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	public void initWidget(){
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// widthPixels and heightPixels are already ints, so formatting with "0" and parsing gives
		// back the same values, e.g. 1080 stays 1080.
		Double tempWidth = Double.valueOf(mDisplay.widthPixels);
		Double tempHeight = Double.valueOf(mDisplay.heightPixels);
		int width = Integer.parseInt(new DecimalFormat("0")
			.format(tempWidth).toString());
		int Height = Integer.parseInt(new DecimalFormat("0")
			.format(tempHeight).toString());
		
		//布局参数设置
		LinearLayout lin1 = (LinearLayout)findViewById(R.id.lin1);
		LinearLayout lin2 = (LinearLayout)findViewById(R.id.lin2);
		LinearLayout lin3 = (LinearLayout)findViewById(R.id.lin3);
		ViewGroup.LayoutParams params = lin1.getLayoutParams();
		// For a width of 1080: 1080 / 4.5 = 240 wide, and 240 / 15 = 16 high. The same params
		// object then goes to all three layouts.
		params.width = (int)(width / 4.5);
		params.height = params.width / 15;
		lin1.setLayoutParams(params);
		lin2.setLayoutParams(params);
		lin3.setLayoutParams(params);
		
		LinearLayout verifyCode_layout = (LinearLayout)findViewById(R.id.verifyCode_layout);
		LinearLayout again_layout = (LinearLayout)findViewById(R.id.again_layout);
		LinearLayout leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
		Button registrationBtn = (Button)findViewById(R.id.registrationBtn);
		
		verifyCode_edit = (EditText)findViewById(R.id.verifyCode_edit);
		again_text = (TextView)findViewById(R.id.again_text);
		cellphone_text = (TextView)findViewById(R.id.cellphone_text);
		
		cellphone_text.setText("验证码已发送至"+receivedIntent.getStringExtra("cellphone")+"，请在24小时内完成验证。");
		//注册按钮高度设置
		ViewGroup.LayoutParams paramBtn = registrationBtn.getLayoutParams();
		// For a height of 1920 this gives 1920 / 15 = 128 pixels.
		paramBtn.height = Height / 15;
		registrationBtn.setLayoutParams(paramBtn);
		//设置验证码与重新获取个框的大小
		ViewGroup.LayoutParams m_param = verifyCode_layout.getLayoutParams();
		m_param.height = Height / 15;
		
		verifyCode_layout.setLayoutParams(m_param);
		again_layout.setLayoutParams(m_param);
		
		registrationBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an empty field is rejected; spaces or a wrong length still go to the
				// server.
				if(verifyCode_edit.getText().toString().equals("")){
					Toast.makeText(LoginNewNextActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				}else{
					VerifyCode();
				}				
			}
		});
		
		again_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The isClick guard keeps a second Timer from starting while a countdown is
				// running.
				if(isClick){
					again_text.setTextColor(getResources().getColor(R.color.text616161));
					isClick = false;
					TimerTask();
					reGetVerifyCode();
				}
			}
		});
		
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		// The code was already sent before this screen opened, so resend starts locked with a
		// countdown running.
		again_text.setTextColor(getResources().getColor(R.color.text616161));
		isClick = false;
		TimerTask();
	}
	
	/**
	 * 验证码验证  
	 */
	public void VerifyCode(){
		// The DAO call runs off the main thread, and its result reaches the UI only through
		// mHandler.
		new Thread(){
			public void run() {				
				UpdateTouristVerifyStsDao dao = new UpdateTouristVerifyStsDao();
				// If getObject throws, a null result is posted; like any null verify reply, it shows
				// the server error.
				try {
					Result r = dao.getObject(receivedIntent.getStringExtra("cellphone"), verifyCode_edit.getText().toString());
					mHandler.obtainMessage(1, r).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.obtainMessage(1, null).sendToTarget();
				}
			}
		}.start();
	}
	
	/**
	 * 重新获取验证码
	 */
	public void reGetVerifyCode(){
		// Same pattern as VerifyCode, but posted with what 2 so mHandler takes the resend branch.
		new Thread(){
			public void run() {				
				SendVerifyCodeDao dao = new SendVerifyCodeDao();
				try {
					Result r = dao.getObject(receivedIntent.getStringExtra("cellphone"));
					mHandler.obtainMessage(2, r).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.obtainMessage(2, null).sendToTarget();
				}
			}
		}.start();
	}
	
	
	/**
	 * 定时器刷新 
	 */
	public void TimerTask(){
		// Timer(true) runs on a daemon thread. The first tick comes after 1000 ms and then one
		// every 1000 ms until it is cancelled.
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// This runs on the timer thread, so the view changes are handed to timerhandler
				// instead of being made here.
				Message message = new Message();
				message.what = 1;
				timerhandler.sendMessage(message);				
			}
		}, 1000, 1000);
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
	
	@Override
	protected void onDestroy() {
		// Cancels the countdown and drops queued ticks, so no tick changes again_text after the
		// activity is destroyed.
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		timerhandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
