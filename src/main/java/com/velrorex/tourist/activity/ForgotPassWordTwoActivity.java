/*
 * Collects and confirms a new password in the forgot-password flow, then sends it to the server.
 * initWidget sizes the widgets from the screen metrics and wires the next button, which checks
 * both fields before calling ResetPswd. ResetPswd runs ResetPswdDao on a worker thread with the
 * "lgOpcode" extra and the typed password. It stores the reply in the shared result field and then
 * messages mHandler. On the main thread, the handler opens ForgotPassWordThreeActivity when the
 * code is 0 and shows a toast otherwise.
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
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.ResetPswdDao;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class ForgotPassWordTwoActivity extends BaseActivity {

	Context context;
	EditText newPassWord_edit;

	EditText again_edit;

	/**
	 * 用来获取屏幕宽度和高度
	 */
	DisplayMetrics mDisplay;

	/**
	 * 存储Intent对象
	 */
	Intent receivedIntent = null;

	Handler mHandler;

	/**
	 * Written by the worker thread in ResetPswd and read by mHandler; a null value means the
	 * request threw an exception.
	 */
	Result result;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_forgot_pass_word_two);
		context = this;
		// Read on the worker thread for "lgOpcode" and in the handler for "combination".
		this.receivedIntent = getIntent();
		initWidget();
		// Built after initWidget. This ordering works because a button click can only reach
		// ResetPswd after onCreate has returned.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (result != null) {
					// Code 0 is the success case. The "combination" extra is forwarded so the next
					// screen can choose which buttons to show, and this screen finishes so Back
					// does not return to it.
					if (result.getCode() == 0) {
						Intent intent = new Intent();
						intent.putExtra("combination", receivedIntent
								.getStringExtra("combination"));
						intent.setClass(ForgotPassWordTwoActivity.this,
								ForgotPassWordThreeActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
						finish();
					} else {
						// Any non-zero code shows the server's own message text.
						Toast.makeText(ForgotPassWordTwoActivity.this,
								result.getMsg(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(ForgotPassWordTwoActivity.this,
							"请求服务器异常！", Toast.LENGTH_SHORT).show();
				}
			}
		};
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	public void initWidget() {
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double width = (double) mDisplay.widthPixels;
		Double height = (double) mDisplay.heightPixels;
		DecimalFormat fnum = new DecimalFormat("0");
		// 去掉浮点小数点(四舍五入强制转换为整型)
		int layoutWidth = Integer.parseInt(fnum.format(width));
		int layoutHeight = Integer.parseInt(fnum.format(height));
		Button nextBtn = (Button) findViewById(R.id.nextBtn);
		newPassWord_edit = (EditText) findViewById(R.id.newPassWord_edit);
		again_edit = (EditText) findViewById(R.id.again_edit);
		LinearLayout lin1 = (LinearLayout) findViewById(R.id.lin1);
		LinearLayout lin2 = (LinearLayout) findViewById(R.id.lin2);
		LinearLayout lin3 = (LinearLayout) findViewById(R.id.lin3);
		LinearLayout lin4 = (LinearLayout) findViewById(R.id.lin4);
		LinearLayout newPassWord_layout = (LinearLayout) findViewById(R.id.newPassWord_layout);
		LinearLayout again_layout = (LinearLayout) findViewById(R.id.again_layout);
		ViewGroup.LayoutParams params = lin1.getLayoutParams();
		params.width = layoutWidth / 12;
		params.height = params.width / 10;
		lin1.setLayoutParams(params);
		lin2.setLayoutParams(params);
		lin3.setLayoutParams(params);
		lin4.setLayoutParams(params);
		params = newPassWord_layout.getLayoutParams();
		params.height = layoutHeight / 15;
		newPassWord_layout.setLayoutParams(params);
		again_layout.setLayoutParams(params);

		// 点击下一步
		nextBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in order: empty new password, empty confirmation, then mismatch. Only
				// the first failure is shown. A request goes out only when both fields are
				// non-empty and exactly equal, so a trailing space counts as a difference.
				if (newPassWord_edit.getText().toString().equals("")) {
					Toast.makeText(ForgotPassWordTwoActivity.this, "新密码不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (again_edit.getText().toString().equals("")) {
					Toast.makeText(ForgotPassWordTwoActivity.this, "确认密码不能为空！",
							Toast.LENGTH_SHORT).show();
				} else if (!newPassWord_edit.getText().toString()
						.equals(again_edit.getText().toString())) {
					Toast.makeText(ForgotPassWordTwoActivity.this,
							"两次输入密码不一致！", Toast.LENGTH_SHORT).show();
				} else {
					ResetPswd();
				}

			}
		});
	}

	public void ResetPswd() {
		Thread thread = new Thread() {
			public void run() {

				ResetPswdDao resetPswdDao = new ResetPswdDao();
				try {
					// Blocks this worker thread until the DAO returns. The success path and the
					// failure path send the same message, so the handler tells them apart only
					// through result.
					result = resetPswdDao.getObject(
							receivedIntent.getStringExtra("lgOpcode"),
							newPassWord_edit.getText().toString());
					mHandler.obtainMessage(1, "1").sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					// Clearing result makes the handler show the server-error toast instead of a
					// reply left over from an earlier attempt.
					result = null;
					mHandler.obtainMessage(1, "1").sendToTarget();
				}
			}
		};
		thread.start();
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
