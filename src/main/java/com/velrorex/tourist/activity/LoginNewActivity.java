/*
 * Registration screen that takes a phone number, a password typed twice and a nickname and sends
 * them to the server through SaveTouristDao on a worker thread. initWidget sizes the rows from the
 * screen metrics and validates input before LoginNew starts the thread, which stores the reply in
 * result and posts a message for mHandler on the main thread. A code of 0 opens
 * LoginNewNextActivity with the entered values and the forwarded "combination" extra; any other
 * outcome shows a toast and stays here.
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
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.SaveTouristDao;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

/**
 * 亿会员注册界面
 */
public class LoginNewActivity extends BaseActivity {

	DisplayMetrics mDisplay;
	/**
	 * Launching intent, kept so its "combination" extra can be forwarded to LoginNewNextActivity.
	 */
	Intent getStrIntent = null;
	Handler mHandler;
	/**
	 * Reply from the worker thread; it is set to null on failure so the handler can tell a failed
	 * request from a server-side refusal.
	 */
	Result result;

	EditText edt1;
	EditText edt2;
	EditText edt3;
	EditText edt4;

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_login_new);
		context = this;
		getStrIntent = getIntent();
		initWidget();
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				// msg.obj carries the phone number on a normal reply and "1" after an exception,
				// but in the exception case result is null and this branch is skipped, so obj is
				// only ever read as a phone number.
				if (result != null) {
					if (result.getCode() == 0) {
						
						Intent intent = new Intent();
						intent.setClass(LoginNewActivity.this,LoginNewNextActivity.class);
						intent.putExtra("cellphone", (String) msg.obj);
						intent.putExtra("pswd", edt2.getText().toString());
						intent.putExtra("nickname", edt4.getText().toString());
						intent.putExtra("combination",getStrIntent.getStringExtra("combination"));
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						finish();
						
					} else {
						// A non-zero code keeps the user on this screen with the server's message;
						// Integer.parseInt("0") is Toast.LENGTH_SHORT.
						Toast toast = Toast.makeText(LoginNewActivity.this,result.getMsg(),Integer.parseInt("0"));
						toast.show();
					}
				} else {
					Toast toast = Toast	.makeText(
									LoginNewActivity.this,
									"暂时无法注册，与服务器请求失败！",
									Integer.parseInt("0"));
					toast.show();
				}
			}
		};
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	// 初始化控件
	public void initWidget() {
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

		Double m_windWidthD = (double) mDisplay.widthPixels;
		Double m_windHeightD = (double) mDisplay.heightPixels;
		int layoutWidth = Integer.parseInt(new DecimalFormat("0")
				.format(m_windWidthD));
		int layoutHeight = Integer.parseInt(new DecimalFormat("0")
				.format(m_windHeightD));
		edt1 = (EditText) findViewById(R.id.editText1);
		edt2 = (EditText) findViewById(R.id.editText2);
		edt3 = (EditText) findViewById(R.id.editText3);
		edt4 = (EditText) findViewById(R.id.editText4);
		LinearLayout lin1 = (LinearLayout) findViewById(R.id.lin1);
		LinearLayout lin2 = (LinearLayout) findViewById(R.id.lin2);
		LinearLayout lin3 = (LinearLayout) findViewById(R.id.lin3);
		LinearLayout lin4 = (LinearLayout) findViewById(R.id.lin4);
		LinearLayout lin5 = (LinearLayout) findViewById(R.id.lin5);
		LinearLayout lin6 = (LinearLayout) findViewById(R.id.lin6);
		LinearLayout lin7 = (LinearLayout) findViewById(R.id.lin7);
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		Button registrationBtn = (Button) findViewById(R.id.registrationBtn);
		// lin1 to lin3 share one LayoutParams object sized from the width: on a 1080 px wide
		// screen width = (int)(1080 / 4.5) = 240 and height = 240 / 15 = 16.
		ViewGroup.LayoutParams m_params = lin1.getLayoutParams();
		m_params.width = (int) (layoutWidth / 4.5);
		m_params.height = m_params.width / 15;
		lin1.setLayoutParams(m_params);
		lin2.setLayoutParams(m_params);
		lin3.setLayoutParams(m_params);
		ViewGroup.LayoutParams m_param1 = lin4.getLayoutParams();
		// lin4 to lin7 share another object whose height is a fifteenth of the screen height, the
		// same rule the button uses.
		m_param1.height = layoutHeight / 15;
		lin4.setLayoutParams(m_param1);
		lin5.setLayoutParams(m_param1);
		lin6.setLayoutParams(m_param1);
		lin7.setLayoutParams(m_param1);
		ViewGroup.LayoutParams paramsBtn = registrationBtn
				.getLayoutParams();
		paramsBtn.height = layoutHeight / 15;
		registrationBtn.setLayoutParams(paramsBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finsh();
			}
		});
		registrationBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Checks run in order and stop at the first failure: phone, password,
				// confirmation, then that both passwords match; the nickname is not checked.
				if (edt1.getText().toString().equals("")) 
				{
					Toast toast = Toast.makeText(LoginNewActivity.this,"手机号不能为空",Integer.parseInt("0"));
					toast.show();
					return;
				}
				else if (edt2.getText().toString().equals(""))
				{
					Toast toast = Toast.makeText(LoginNewActivity.this,"登陆密码不能为空",Integer.parseInt("0"));
					toast.show();
					return;
				}
				else if (edt3.getText().toString().equals("")) 
				{
					Toast toast = Toast.makeText(LoginNewActivity.this,"确认密码不能为空",Integer.parseInt("0"));
					toast.show();
					return;
				}
				else if (!edt2.getText().toString().equals(edt3.getText().toString())) 
				{
					Toast toast = Toast.makeText(LoginNewActivity.this,"密码输入不一致",Integer.parseInt("0"));
					toast.show();
					return;
				}
				
				else
				{
					LoginNew();
				}
			}
		});
	}

	// 提交注册请求
	public void LoginNew() {
		// The phone number is read on the main thread so the same value is both sent and posted
		// back as msg.obj; password and nickname are read inside the thread.
		final String cellphone = edt1.getText().toString();
		new Thread() {

			@Override
			public void run() {
				SaveTouristDao dao = new SaveTouristDao();
				try {
					result = dao.getObject(cellphone, edt2.getText().toString(), edt4.getText().toString());
					mHandler.obtainMessage(1, cellphone).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					result = null;
					mHandler.obtainMessage(1, "1").sendToTarget();
				}
			}

		}.start();
	}

	@Override
	protected void onPause() {
		// Pauses and resumes Baidu StatService tracking along with this activity's lifecycle.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}

}
