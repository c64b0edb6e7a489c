/*
 * Takes a user name, checks it with CheckLgOpcodeDao on a background thread, and opens
 * ForgotPassWordOneActivity when the check succeeds. The worker stores the reply in the result
 * field and then posts a message carrying the checked name. mHandler reads result on the main
 * thread, so the field must be written before the message is sent. The "combination" extra
 * received at start is passed through unchanged to the next screen.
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
import com.velrorex.tourist.dao.CheckLgOpcodeDao;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

/**
 * Filename:忘记密码第一步
 * Description:忘记密码用户名输入界面
 */
public class ForgotPassWordActivity extends BaseActivity{
	EditText userName_edit;
	DisplayMetrics mDisplay;
	Context context;
	Handler mHandler;
	/**
	 * Stays null when the starting intent has no "combination" extra; it is forwarded as is.
	 */
	String combination = null;
	/**
	 * Written by the worker thread in checkLgOpcode and read by mHandler on the main thread.
	 */
	Result result;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_forgot_pass_word);	
		context = this;
		combination = getIntent().getStringExtra("combination");
		initWidget();
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A null result shows nothing. An exception in the worker posts no message at all,
				// so the screen stays as it was and the button can be pressed again.
				if(result != null) {
					// Code 0 means the name was accepted; any other code shows the server's
					// message and keeps the user on this screen.
					if (result.getCode() == 0) {
						Intent nextIntent = new Intent();
						nextIntent.putExtra("lgOpcode", (String) msg.obj);//保存用户名
						nextIntent.putExtra("combination", combination);
						nextIntent.setClass(ForgotPassWordActivity.this, ForgotPassWordOneActivity.class);
						startActivity(nextIntent);
						overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						// Finishing takes this step off the back stack, so going back from the
						// next screen skips it.
						finish();
					} else {
						Toast.makeText(ForgotPassWordActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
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
    	Double height =  (double) mDisplay.heightPixels;
    	Double width =  (double) mDisplay.widthPixels;
    	int mheight = Integer.parseInt(new DecimalFormat("0").format(height));
    	int mwidth = Integer.parseInt(new DecimalFormat("0").format(width));
    	//输入框
    	LinearLayout userName_layout = (LinearLayout) findViewById(R.id.userName_layout);
    	ViewGroup.LayoutParams param = userName_layout.getLayoutParams();
    	param.height = mheight/15;
    	userName_layout.setLayoutParams(param);
    	userName_edit = (EditText) findViewById(R.id.userName_edit);
    	LinearLayout lin1 = (LinearLayout) findViewById(R.id.lin1);
    	LinearLayout lin2 = (LinearLayout) findViewById(R.id.lin2);
    	LinearLayout lin3 = (LinearLayout) findViewById(R.id.lin3);
    	LinearLayout lin4 = (LinearLayout) findViewById(R.id.lin4);
    	LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
    	param = lin1.getLayoutParams();
    	// The four lin rows share one params object: width is a twelfth of the screen width and
    	// height a tenth of that, e.g. 1080 px gives 90 by 9.
    	param.width = mwidth/12;
    	param.height = param.width/10;
    	lin1.setLayoutParams(param);
    	lin2.setLayoutParams(param);
    	lin3.setLayoutParams(param);
    	lin4.setLayoutParams(param);
    	//下一步
    	Button nextBtn = (Button) findViewById(R.id.nextBtn);
    	param = nextBtn.getLayoutParams();
    	param.height = mheight/15;
    	nextBtn.setLayoutParams(param);
    	nextBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Only an empty string is rejected; a name made of spaces still goes to the
				// server.
				if(userName_edit.getText().toString().equals("")) {
					Toast.makeText(ForgotPassWordActivity.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
				} else {
					checkLgOpcode();//校验用户名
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
	}
	
	/**
	 * 校验用户名是否存在
	 */
	public void checkLgOpcode() {
		// Read on the main thread and captured as final, so the worker and the posted message use
		// the same name.
		final String lgOpcode = userName_edit.getText().toString();
		new Thread() {
			public void run() {
				CheckLgOpcodeDao dao = new CheckLgOpcodeDao();
				try {
					result = dao.getObject(lgOpcode);
					// msg.obj carries the user name that was checked.
					mHandler.obtainMessage(1,
							lgOpcode).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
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
}
