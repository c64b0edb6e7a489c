/*
 * Lets the user file a complaint with a title, an enterprise name and content. The finish button
 * disables itself and starts a worker thread. That thread sends the three texts through
 * SaveComplainInfo.getObject, keeps the Result in the result field and posts status "1" to
 * mHandler. On the main thread the handler re-enables the button and reports a network error when
 * result is null. Otherwise it shows the server's message, and on code 0 also clears the form,
 * returns RESULT_OK and calls finsh().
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
import com.velrorex.tourist.dao.SaveComplainInfo;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class AddComplainActivity extends BaseActivity {
	/**
	 * Written by the submit thread just before it posts status "1"; mHandler reads it on the main
	 * thread.
	 */
	Result result;
	LinearLayout leftBtn,complaintitle_layout,enterpriseName_layout;
	Button finishBtn;
	EditText title,enterpriseName,content;
	Handler  mHandler;
	Context context;
	DisplayMetrics mDisplay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, so this call has to come
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_add_complain);
		context = this;
		initWidget();
		// Bound to the main thread's looper because it is created in onCreate; the worker thread
		// only posts to it.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				String status = (String) msg.obj;
				if(status.equals("1")){
					finishBtn.setEnabled(true);
					// A thrown getObject sets result to null, so the null branch reports the
					// network error.
					if(result == null){
						Toast.makeText(AddComplainActivity.this, "网络连接错误！", Toast.LENGTH_SHORT).show();
					}else{
						if(result.getCode() == 0){
							Toast.makeText(AddComplainActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
							title.setText("");
							enterpriseName.setText("");
							content.setText("");
							Intent	complainAdd= new Intent();
							AddComplainActivity.this.setResult(RESULT_OK, complainAdd);
							finsh();
						}else{
							Toast.makeText(AddComplainActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						}
						
					}
				}
			}
			
		};
		SysApplication.getInstance().addActivity(AddComplainActivity.this);
		handlerLs.add(mHandler);
	}

	public void initWidget(){
		mDisplay = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		Double height = (double) mDisplay.heightPixels;
		// Screen height in pixels; for example a 1280 px tall display gives rows of 1280/15 = 85
		// px after integer division.
		int layoutheight = Integer.parseInt(new DecimalFormat("0").format(height));
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		finishBtn = (Button) findViewById(R.id.finishBtn);
		title = (EditText) findViewById(R.id.complaintitle);
		enterpriseName= (EditText) findViewById(R.id.enterpriseName);
		content = (EditText)findViewById(R.id.editText3);
		complaintitle_layout = (LinearLayout) findViewById(R.id.complaintitle_layout);
		enterpriseName_layout = (LinearLayout) findViewById(R.id.enterpriseName_layout);
		ViewGroup.LayoutParams params = complaintitle_layout.getLayoutParams();
		params.height= layoutheight/15;
		complaintitle_layout.setLayoutParams(params);
		// Reuses the title row's LayoutParams object, so both rows get the screen/15 height and
		// share any later change made to it.
		enterpriseName_layout.setLayoutParams(params);
		ViewGroup.LayoutParams btnParams = finishBtn.getLayoutParams();
		btnParams.height= layoutheight/15;
		finishBtn.setLayoutParams(btnParams);
		leftBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		finishBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Turned off until the handler answers, so a second tap cannot submit the same
				// complaint again.
				finishBtn.setEnabled(false);
				addComplain();
			}
		});
	}
	
	public void addComplain(){
		new Thread(){
			@Override
			public void run() {
				SaveComplainInfo addComplain = new SaveComplainInfo();
			    try {
					// All three fields are read on the worker thread at the moment it runs.
					result = addComplain.getObject(title.getText().toString(),enterpriseName.getText().toString(), content.getText().toString());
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
