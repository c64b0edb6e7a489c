/*
 * Checks the code sent for the lgOpcode received from the previous screen and, on success, opens
 * ForgotPassWordTwoActivity with the same "lgOpcode" and "combination" extras. Network calls run
 * on their own threads and post their Result to mHandler, using what 1 for a verify reply and 2
 * for a resend reply. A Timer ticks once a second into timerhandler, which counts recLen down and
 * unlocks the resend link when it runs out. The countdown starts as soon as the screen opens.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.CheckVerifyCodeDao;
import com.velrorex.tourist.dao.SendVerifyCodeDao;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Filename:忘记密码第二步
 * Description:忘记密码验证码输入界面
 */
public class ForgotPassWordOneActivity extends BaseActivity{
	EditText verifyCode_edit;
	TextView again_text, cellphone_text;
	DisplayMetrics mDisplay;
	Context context;
	Handler mHandler;
	Result result;
	Intent receivedIntent = null;
	
	/**
	 * Seconds left before a resend is allowed; set back to 60 when a countdown ends.
	 */
	int recLen = 60;
	Timer timer = null;
	/**
	 * True only while no countdown runs; it gates the resend link so only one timer and one
	 * request start per cycle.
	 */
	Boolean isClick = true;
	final Handler timerhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Runs on the main thread, so it can touch again_text. The first tick sets 59, the
				// tick that reaches 0 still shows "0s后重新获取", and the next drops to -1 and resets,
				// so a cycle lasts about 61 seconds.
				recLen--;
				if (recLen >= 0) {
					again_text.setText(recLen + "s" + "后重新获取");
				} else {
					isClick = true;
					recLen = 60;
					again_text.setText(R.color.text616161);
					again_text.setText("重新获取");
					// Nulling the field lets the next TimerTask call build a fresh Timer, since a
					// cancelled Timer cannot schedule again.
					timer.cancel();
					timer = null;
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_forgot_pass_word_one);	
		context = this;
		receivedIntent = getIntent();
		initWidget();
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				// what 1 marks a verify reply. Anything else, here the 2 from reGetVerifyCode,
				// marks a resend reply. Each reply carries its own result in obj. A successful
				// resend shows nothing; only failures toast.
				result = (Result)msg.obj;
				if(msg.what == 1) {
					if(result != null) {
						if(result.getCode() == 0) {
							Intent intent = new Intent();
							intent.putExtra("combination", receivedIntent.getStringExtra("combination"));
							intent.putExtra("lgOpcode", receivedIntent.getStringExtra("lgOpcode"));
							intent.setClass(ForgotPassWordOneActivity.this, ForgotPassWordTwoActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							finish();
						} else {
							Toast.makeText(ForgotPassWordOneActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						}
					} else {
						// A null result comes from VerifyCode's catch block or from the dao
						// returning null.
						Toast.makeText(ForgotPassWordOneActivity.this, "验证码验证失败，请重新获取验证码！", Toast.LENGTH_SHORT).show();
					}
				} else {
					if(result != null) {
						if(result.getCode() != 0) {
							Toast.makeText(ForgotPassWordOneActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						} 
					} else {
						Toast.makeText(ForgotPassWordOneActivity.this, "请求服务器异常！", Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		SysApplication.getInstance().addActivity(this);//添加到全局Activity集合
		handlerLs.add(mHandler);
	}
	
	/**
	 * 初始化界面元素
	 */
	public void initWidget() {
		mDisplay = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
    	Double width =  (double) mDisplay.widthPixels;
    	Double height =  (double) mDisplay.heightPixels;
    	int mwidth = Integer.parseInt(new DecimalFormat("0").format(width));
    	int mheight = Integer.parseInt(new DecimalFormat("0").format(height));
    	LinearLayout lin1 = (LinearLayout) findViewById(R.id.lin1);
    	LinearLayout lin2 = (LinearLayout) findViewById(R.id.lin2);
    	LinearLayout lin3 = (LinearLayout) findViewById(R.id.lin3);
    	LinearLayout lin4 = (LinearLayout) findViewById(R.id.lin4);
    	ViewGroup.LayoutParams param = lin1.getLayoutParams();
    	param.width = mwidth/12;
    	// Same sizing as the previous step: a twelfth of the screen width by a tenth of that, e.g.
    	// 720 px wide gives 60 by 6.
    	param.height = param.width/10;
    	lin1.setLayoutParams(param);
    	lin2.setLayoutParams(param);
    	lin3.setLayoutParams(param);
    	lin4.setLayoutParams(param);
    	LinearLayout verifyCode_layout = (LinearLayout) findViewById(R.id.verifyCode_layout);
    	LinearLayout again_layout = (LinearLayout) findViewById(R.id.again_layout);
    	LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
    	Button nextBtn = (Button) findViewById(R.id.nextBtn);
    	verifyCode_edit = (EditText) findViewById(R.id.verifyCode_edit);
    	again_text = (TextView) findViewById(R.id.again_text);
    	cellphone_text = (TextView) findViewById(R.id.cellphone_text);
    	cellphone_text.setText("验证码已发送至" + receivedIntent.getStringExtra("lgOpcode") + "，请在24小时内完成验证。");//提示发送验证码手机号码
    	//下一步
    	param = nextBtn.getLayoutParams();
    	param.height = mheight/15;
    	nextBtn.setLayoutParams(param);
    	param = verifyCode_layout.getLayoutParams();
    	param.height = mheight/15;
    	verifyCode_layout.setLayoutParams(param);
    	// again_layout reuses the params object of verifyCode_layout, so both rows are mheight/15
    	// tall.
    	again_layout.setLayoutParams(param);
    	nextBtn.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				if(verifyCode_edit.getText().toString().equals("")) {
					Toast.makeText(ForgotPassWordOneActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
				} else {
					VerifyCode();
				}
			}
		});
    	again_layout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Ignored while a countdown runs; otherwise it locks the link, restarts the
				// countdown and asks the server for a new code.
				if(isClick) {
					again_text.setTextColor(getResources().getColor(R.color.text616161));
					isClick = false;
					TimerTask();
					reGetVerifyCode();
				}
			}
		});
    	//返回上一界面按钮
    	leftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
    	// Starts the first countdown without sending a request, so the resend link stays locked
    	// for the first cycle after the screen opens.
    	again_text.setTextColor(getResources().getColor(R.color.text616161));
		isClick = false;
		TimerTask();
	}
	
	/**
	 * 验证码验证
	 */
	public void VerifyCode() {
		new Thread() {
			public void run() {
				CheckVerifyCodeDao dao = new CheckVerifyCodeDao();
				try {
					Result r = dao.getObject(receivedIntent.getStringExtra("lgOpcode"), verifyCode_edit.getText().toString());
					mHandler.obtainMessage(1,
							r).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					// Posting null on failure makes mHandler show the verify-failed toast rather
					// than leaving the button silent.
					mHandler.obtainMessage(1, null).sendToTarget();
				}
			}
		}.start();
	}
	
	/**
	 * 重新获取验证码
	 */
	public void reGetVerifyCode() {
		new Thread() {
			
			public void run() {
				SendVerifyCodeDao dao = new SendVerifyCodeDao();
				try {
					Result r = dao.getObject(receivedIntent.getStringExtra("lgOpcode"));
					mHandler.obtainMessage(2, r).sendToTarget();
					
				} catch (Exception e) {
					e.printStackTrace();
					// Likewise for resend: a null result makes mHandler show the server-error
					// toast.
					mHandler.obtainMessage(2, null).sendToTarget();
				}
			}
		}.start();
	}
	
	/**
	 * 定时器
	 */
	public void TimerTask() {
		// Timer(true) runs on a daemon thread. The first tick comes after 1000 ms and then every
		// 1000 ms, and each tick posts to timerhandler instead of touching views from the timer
		// thread.
		timer = new Timer(true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				timerhandler.sendMessage(message);
			}
		}, 1000, 1000);
	}
	
	/***百度统计***/
	@Override
	protected void onPause() {
		StatService.onPause(context);//统计时长
		super.onPause();
	}

	
	@Override
	protected void onResume() {
		StatService.onResume(context);//统计时长
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		// Stops the timer thread from posting more ticks after the screen is gone;
		// removeCallbacksAndMessages(null) also drops ticks that are already queued.
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
		timerhandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
