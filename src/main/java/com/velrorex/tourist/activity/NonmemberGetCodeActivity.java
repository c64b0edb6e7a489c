/*
 * Takes a phone number, asks the server to send a verification code to it, and on success opens
 * NonmemberCheckOutActivity with the number under "lgOpcode". The worker thread stores the
 * server's reply in the shared result field before posting to mHandler, which reads that field on
 * the main thread. If the request throws, nothing is posted and the form stays as it is.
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
import android.widget.Toast;

import com.velrorex.R;
import com.velrorex.tourist.dao.SendVerifyCodeDao;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class NonmemberGetCodeActivity extends BaseActivity {

	Context context;
	DisplayMetrics mDisplay; // 获取windows窗口信息
	Handler mHandler;
	Result result;
	EditText userName_edit;// 电话号文本框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourist_nonmember_getcode);
		context = this;
		initWidget();
		// The message's what is not checked; every message is handled by reading result, which the
		// worker set before posting.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A null result shows nothing.
				if (result != null) {
					if (result.getCode() == 0) {
						Intent nextIntent = new Intent();
						// The number is the one the code was sent to, carried in msg.obj.
						nextIntent.putExtra("lgOpcode",
								(String) msg.obj);
						nextIntent.setClass(context,
								NonmemberCheckOutActivity.class);
						// This screen is finished after the next one starts, so back from the code
						// screen does not return to this form.
						startActivity(nextIntent);
						overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
						((Activity) context).finish();
					} else {
						Toast.makeText(context, result.getMsg(),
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
		Double m_height = (double) (mDisplay.heightPixels);
		DecimalFormat df = new DecimalFormat("0");
		int height = Integer.parseInt(df.format(m_height));
		LinearLayout userName_layout = (LinearLayout) findViewById(R.id.userName_layout);
		ViewGroup.LayoutParams layout = userName_layout.getLayoutParams();
		// 设置编辑框高度
		layout.height = height / 15;
		userName_layout.setLayoutParams(layout);
		userName_edit = (EditText) findViewById(R.id.userName_edit);
		// 返回
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		// 下一步按钮
		Button nextBtn = (Button) findViewById(R.id.nextBtn);
		ViewGroup.LayoutParams param_btn = nextBtn.getLayoutParams();
		param_btn.height = height / 15;
		nextBtn.setLayoutParams(param_btn);
		// 下一步按钮
		nextBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only an empty field is rejected; the number's format is not checked here.
				if (userName_edit.getText().toString().equals("")) {
					Toast.makeText(context, "用户名不能为空", Toast.LENGTH_SHORT)
							.show();
				} else {
					SendVerifyCodeDao();// 获取验证码
				}
			}
		});
		// 返回
		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finsh();
			}
		});
	}

	/**
	 * 获取验证码
	 */
	public void SendVerifyCodeDao() {
		// The number is read once on the main thread and held final, so the request and the
		// forwarded extra use the same text.
		final String phone = userName_edit.getText().toString();
		new Thread() {
			@Override
			public void run() {
				SendVerifyCodeDao dao = new SendVerifyCodeDao();
				try {
					result = dao.getObject(phone);
					// msg.obj carries the number the code was sent to.
					mHandler.obtainMessage(1, phone).sendToTarget();
				} catch (Exception e) {
					// No message is posted on failure, so the user sees no toast.
					e.printStackTrace();
				}
			}
		}.start();
	}
}
