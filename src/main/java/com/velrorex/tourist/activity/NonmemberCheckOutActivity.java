/*
 * Confirms a verification code sent to the number passed in under "lgOpcode", then opens the order
 * list for that number. VerifyCode and reGetVerifyCode each call a DAO on a new thread and post
 * the Result to mHandler with what 1 or 2, so toasts and screen changes run on the main thread. A
 * 60-second countdown starts as the screen opens and again on each accepted resend tap. TimerTask
 * ticks timerhandler once a second, and isClick blocks resend taps until recLen counts below zero.
 * onDestroy stops the timer and drops ticks already queued.
 */
package com.velrorex.tourist.activity;

import android.app.Activity;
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

public class NonmemberCheckOutActivity extends BaseActivity {

	Context context;
	DisplayMetrics mDisplay; // 获取windows窗口信息
	Handler mHandler;
	Intent receivedIntent = null; // 接收上一个界面传值
	EditText verifyCode_edit;// 验证码文本框
	TextView cellphone_text, again_text;// 电话号码，重新获取
	Result result; // 验证码返回Result
	/**
	 * Seconds left in the countdown; timerhandler lowers it by one per tick and sets it back to 60
	 * once it drops below zero.
	 */
	int recLen = 60;
	Timer timer = null;
	/**
	 * False while a countdown runs and true once it ends; the resend listener acts only when it is
	 * true.
	 */
	Boolean isClick = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourist_nonmember_checkout);
		context = this;
		receivedIntent = getIntent();
		initWidget();
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A msg.what of 1 marks a verify reply and 2 a resend reply. Each reply carries
				// its own result in msg.obj.
				result = (Result) msg.obj;
				if (msg.what == 1) {
					if (result != null) {
						// Code 0 means the code matched: the number is forwarded as "cellphone"
						// and this screen is finished, so back from the order list does not return
						// here.
						if (result.getCode() == 0) {
							Intent intent = new Intent();
							intent.putExtra("cellphone",
									receivedIntent.getStringExtra("lgOpcode"));
							intent.setClass(context,
									NonmemberOrderActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.push_left_in,
									R.anim.push_left_out);
							((Activity) context).finish();
						} else {
							Toast.makeText(context, result.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(context, "验证码验证失败，请重新获取验证码！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					if (result != null) {
						// A resend that succeeds shows nothing, since the countdown is already
						// running; only a non-zero code shows the server's message.
						if (result.getCode() != 0) {
							Toast.makeText(context, result.getMsg(),
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(context, "请求服务器异常！",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		};
		SysApplication.getInstance().addActivity(this); // 添加Activity管理
		handlerLs.add(mHandler);
	}

	@SuppressWarnings("deprecation")
	public void initWidget() {
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// The pixel height goes through a double and the "0" pattern and back to int, so 1920
		// stays 1920; it sets the row heights below.
		Double m_height = (double) (mDisplay.heightPixels);
		DecimalFormat df = new DecimalFormat("0");
		int height = Integer.parseInt(df.format(m_height));
		LinearLayout verifyCode_layout = (LinearLayout) findViewById(R.id.verifyCode_layout);
		LinearLayout again_layout = (LinearLayout) findViewById(R.id.again_layout);
		// 返回
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		// 次页面按钮
		Button nextBtn = (Button) findViewById(R.id.nextBtn);
		verifyCode_edit = (EditText) findViewById(R.id.verifyCode_edit);
		again_text = (TextView) findViewById(R.id.again_text);
		// 提示
		cellphone_text = (TextView) findViewById(R.id.cellphone_text);
		cellphone_text
				.setText("验证码已发送至"
						+ receivedIntent.getStringExtra("lgOpcode")
						+ "，请在24小时内完成验证。");

		ViewGroup.LayoutParams param_btn = nextBtn.getLayoutParams();
		// 设置按钮高度
		param_btn.height = height / 15;
		nextBtn.setLayoutParams(param_btn);
		ViewGroup.LayoutParams m_param = verifyCode_layout.getLayoutParams();
		// 设置编辑框高度
		m_param.height = height / 15;
		verifyCode_layout.setLayoutParams(m_param);
		// again_layout gets the same params object, so both rows share that height.
		again_layout.setLayoutParams(m_param);
		// 下一步按钮
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only an empty field is rejected; any other text, spaces included, goes to the
				// server.
				if (verifyCode_edit.getText().toString().equals("")) {
					Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT)
							.show();
				} else {
					VerifyCode();// 判断验证码
				}
			}
		});
		// 重新获取验证码
		again_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Taps during a countdown do nothing; an accepted tap greys the text, locks
				// further taps, starts a new timer and asks for a new code.
				if (isClick) {
					again_text.setTextColor(getResources().getColor(R.color.text616161));
					isClick = false;
					TimerTask(); // 开始计时
					reGetVerifyCode(); // 重新获取操作
				}
			}
		});

		// 返回上一页
		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finsh();
			}
		});

		// 开始计时
		again_text.setTextColor(getResources().getColor(R.color.text616161));
		isClick = false;
		TimerTask();
	}

	/**
	 * 判断验证码是否正确
	 */
	public void VerifyCode() {
		new Thread() {
			@Override
			public void run() {
				CheckVerifyCodeDao dao = new CheckVerifyCodeDao();
				try {
					mHandler.obtainMessage(1, dao.getObject(
							receivedIntent.getStringExtra("lgOpcode"),
							verifyCode_edit.getText().toString())).sendToTarget();
					// If getObject throws, a reply with no result is posted so a toast appears.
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
	public void reGetVerifyCode() {
		new Thread() {
			@Override
			public void run() {
				SendVerifyCodeDao dao = new SendVerifyCodeDao();
				try {
					mHandler.obtainMessage(2, dao.getObject(receivedIntent
							.getStringExtra("lgOpcode"))).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					// A failed resend posts what 2 with no result, which shows the server error
					// toast.
					mHandler.obtainMessage(2, null).sendToTarget();
				}
			}
		}.start();
	}

	/**
	 * 计时器
	 */
	public void TimerTask() {
		// Each call makes a new daemon timer whose first tick comes after one second and then
		// every second.
		timer = new Timer(true);
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				// The tick is passed to timerhandler so the text changes on the main thread, not
				// the timer's thread.
				timerhandler.sendMessage(message);
			}
		};
		timer.schedule(task, 1000, 1000);
	}

	/**
	 * Trace from 60: tick 1 shows "59s后重新获取", tick 60 shows "0s后重新获取", and tick 61 takes recLen to
	 * -1, which unlocks resend and resets to 60.
	 */
	final Handler timerhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				recLen--;
				/**
				 * 执行刷新当前界面UI
				 */
				if (recLen >= 0) {
					again_text.setText(recLen + "s" + "后重新获取");
				} else {
					// 刷新界面
					isClick = true;
					recLen = 60;
					again_text.setText(R.color.text616161);
					again_text.setText("重新获取");
					// 停止计时器
					timer.cancel();
					// With timer null, onDestroy skips cancelling a countdown that has already
					// ended.
					timer = null;
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	// 百度统计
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
		// Stops a running countdown; removing queued messages keeps ticks already sent from
		// updating views after destruction.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		timerhandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
