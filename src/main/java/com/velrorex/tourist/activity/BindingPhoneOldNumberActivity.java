/*
 * Confirms the tourist can receive a code on the current phone number before it can be changed.
 * The number arrives as the "cellphone" intent extra; a code is sent to it as soon as the screen
 * opens and the resend countdown starts at once. Pressing next checks the typed code with the
 * server, and on success BindingPhoneNewNumberActivity opens and this screen finishes. Worker
 * threads post Results to mHandler, with what 1 for sending and 2 for checking; a Timer drives
 * timerhandler's 60-second countdown, gated by isClick, and onDestroy stops both.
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
import com.velrorex.tourist.dao.CheckVerifyCodeDao;
import com.velrorex.tourist.dao.SendVerifyCodeDao;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class BindingPhoneOldNumberActivity extends BaseActivity {
	Context context;
	// 屏幕尺寸
	DisplayMetrics mDisplay;
	TextView again_text;
	EditText verifyCode_edit;
	Handler mHandler;
	Result result;
	/**
	 * Kept as a field so the worker threads can read the cellphone extra each time they run.
	 */
	Intent receivedIntent;
	/**
	 * Seconds left in the resend countdown; starts at 60 and goes back to 60 once it drops below
	 * zero.
	 */
	int recLen = 60;
	Timer timer = null;
	Boolean isClick = true;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_binding_phone_old_number);
		this.context = this;
		// Must be set before initWidget, which reads the cellphone extra to fill the label.
		receivedIntent = getIntent();
		initWidget();
		mHandler = new Handler() {// 适用于客户端将请求数据传递给服务端，服务端处理后在响应给客户
			@Override
			public void handleMessage(Message msg) {
				// Here what 1 is the send-code reply and 2 the check-code reply, each carrying its
				// own result in obj. This is the reverse of BindingPhoneNewNumberActivity's mapping.
				result = (Result) msg.obj;
				if (msg.what == 1) {
					if (result != null) {// 获取验证码
						if (result.getCode() == 0) {// 验证成功
							Toast.makeText(BindingPhoneOldNumberActivity.this,
									"获取成功！", 0).show();
						}else{
							Toast.makeText(BindingPhoneOldNumberActivity.this,
									result.getMsg(), 0).show();
						}
					} else {
						Toast.makeText(BindingPhoneOldNumberActivity.this,
								"验证码获取失败，请重新获取验证码！", 0).show();
					}
				} else {
					if (result != null) {// 验证原有手机号码
						if (result.getCode() == 0) {// 验证成功
							Intent intent = new Intent();
							intent.setClass(BindingPhoneOldNumberActivity.this,
									BindingPhoneNewNumberActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							finish();
						}else{
							Toast.makeText(BindingPhoneOldNumberActivity.this,
									result.getMsg(), 0)
							.show();
						}
					} else {
						Toast.makeText(BindingPhoneOldNumberActivity.this,
								"请求服务器异常！", 0).show();
					}
				}
			}
		};
		// Sends the first code on entry; it has to follow the creation of mHandler, because the
		// worker thread posts its result there and would hit a null handler otherwise.
		GetverifyCode();
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	public void initWidget() {
		mDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height = new Double(mDisplay.heightPixels);// 取屏幕高度
		Double width = new Double(mDisplay.widthPixels);
		DecimalFormat decimalFormat = new DecimalFormat("0");
		String wid = decimalFormat.format(width);
		String he = decimalFormat.format(height);
		int layoutWidth = Integer.parseInt(wid);
		int layoutHeight = Integer.parseInt(he);
		again_text = (TextView) this.findViewById(R.id.again_text);
		LinearLayout getverifyCode_layout = (LinearLayout) this
				.findViewById(R.id.getverifyCode_layout);
		LinearLayout inputverifyCode_layout = (LinearLayout) this
				.findViewById(R.id.inputverifyCode_layout);
		LinearLayout leftBtn = (LinearLayout) this.findViewById(R.id.leftBtn);
		TextView phonenumber_text = (TextView) this
				.findViewById(R.id.phonenumber_text);
		phonenumber_text.setText("原手机号码："
				+ receivedIntent.getStringExtra("cellphone"));
		verifyCode_edit = (EditText) this.findViewById(R.id.verifyCode_edit);

		LinearLayout lin1 = (LinearLayout) this.findViewById(R.id.lin1);
		LinearLayout lin2 = (LinearLayout) this.findViewById(R.id.lin2);
		LinearLayout lin3 = (LinearLayout) this.findViewById(R.id.lin3);
		ViewGroup.LayoutParams lp = lin1.getLayoutParams();
		// Width is an eighth of the screen and height a twelfth of that, e.g. 1080 / 8 = 135 and
		// 135 / 12 = 11 pixels.
		lp.width = layoutWidth / 8;
		lp.height = lp.width / 12;
		lin1.setLayoutParams(lp);
		lin2.setLayoutParams(lp);
		lin3.setLayoutParams(lp);

		Button nextBtn = (Button) this.findViewById(R.id.nextBtn);

		// lp now refers to the code button row's params; its height of a fifteenth of the screen
		// is shared with the input row.
		lp = getverifyCode_layout.getLayoutParams();
		lp.height = layoutHeight / 15;
		getverifyCode_layout.setLayoutParams(lp);
		inputverifyCode_layout.setLayoutParams(lp);

		lp = nextBtn.getLayoutParams();
		lp.height = layoutHeight / 15;
		nextBtn.setLayoutParams(lp);

		getverifyCode_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps are ignored while the countdown runs, so only one code request is active
				// per 60 seconds.
				if (isClick) {
						again_text.setTextColor(getResources().getColor(R.color.text616161));
						isClick = false;
						TimerTask();
						GetverifyCode();
				}
			}
		});

		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty code is rejected locally with a toast, and no request is made.
				if (verifyCode_edit.getText().toString().equals("")) {
					Toast.makeText(
							BindingPhoneOldNumberActivity.this,
							"验证码不能为空!", 0).show();
				} else {
					CheckverifyCode();
				}
			}
		});

		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});

		// 进入页面即开始倒计时，验证码在onCreate中发送
		again_text.setTextColor(getResources().getColor(R.color.text616161));
		// Matches the code sent from onCreate: the first manual resend is possible only after this
		// countdown ends.
		isClick = false;
		TimerTask();
	}

	public void GetverifyCode() {
		new Thread() {
			@Override
			public void run() {
				SendVerifyCodeDao sendVerifyCodeDao = new SendVerifyCodeDao();
				try {
					// The code always goes to the number from the intent, never to user input.
					Result r = sendVerifyCodeDao
							.getObject(receivedIntent
									.getStringExtra("cellphone"));
					BindingPhoneOldNumberActivity.this.mHandler.obtainMessage(1,
							r).sendToTarget();
				} catch (Exception e) {
					// After an exception a null result is posted, so the failure toast appears.
					e.printStackTrace();
					BindingPhoneOldNumberActivity.this.mHandler.obtainMessage(1,
							null).sendToTarget();
				}
			}
		}.start();
	}

	public void CheckverifyCode() {
		new Thread() {
			@Override
			public void run() {
				CheckVerifyCodeDao checkVerifyCodeDao = new CheckVerifyCodeDao();
				try {
					// The check sends the same intent number together with the typed code.
					Result r = checkVerifyCodeDao.getObject(
							receivedIntent.getStringExtra("cellphone"),
							verifyCode_edit.getText().toString());
					BindingPhoneOldNumberActivity.this.mHandler.obtainMessage(2,
							r).sendToTarget();
				} catch (Exception e) {
					// After an exception a null result is posted, so the failure toast appears.
					e.printStackTrace();
					BindingPhoneOldNumberActivity.this.mHandler.obtainMessage(2,
							null).sendToTarget();
				}
			}
		}.start();
	}

	final Handler timerhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				recLen--;
				// Trace: the first tick shows 59, the sixtieth shows 0, and the sixty-first takes
				// recLen to -1, which resets it to 60, re-enables the button and stops the timer.
				if (recLen < 0) {
					isClick = true;
					recLen = 60;
					again_text.setText(R.color.text616161);
					again_text.setText("重新获取");
					timer.cancel();
					timer = null;
				} else {
					again_text.setText(recLen + "s" + "后重新获取");
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	public void TimerTask() {
		// Timer(true) runs on a daemon thread off the main thread, so the task only posts a
		// message for timerhandler to handle.
		timer = new Timer(true);
		TimerTask task = new TimerTask() {
			public void run() {
				Message message = new Message();
				message.what = 1;
				timerhandler.sendMessage(message);
			}
		};
		// The first tick fires after 1000 ms and then every 1000 ms.
		timer.schedule(task, 1000, 1000);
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
		// Stopping the timer and clearing queued ticks keeps timerhandler from touching views
		// after the activity is destroyed.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timerhandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
