/*
 * Takes a voucher code typed by the user, checks it through CheckEmoneyDao on a worker thread, and
 * on acceptance returns the code and amount to the calling screen with result code 101. onCreate
 * sizes the submit button and the input frame, builds mHandler and wires the submit button.
 * subMitData starts the thread that fills result and posts to mHandler, which either returns to
 * the caller or shows the server's message. A code that is empty or only whitespace never reaches
 * subMitData.
 */
package com.velrorex.combination.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.velrorex.combination.dao.CheckEmoneyDao;
import com.velrorex.combination.vo.CheckEmoneyResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class CombinationOffsetActivity extends BaseActivity{
	LinearLayout closeBtn,kuang;
	EditText codeNum;
	Button submit;
	Handler mHandler;
	CheckEmoneyResult result;
	DisplayMetrics mDisplay;
	ViewGroup.LayoutParams params;
	Context context;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		  
		setContentView(R.layout.combination_offset);
		
		context=this;
		
		mDisplay=new DisplayMetrics();
		  getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		  // The screen height goes through DecimalFormat "0" and is parsed back to an int, giving
		  // the same whole number, so mWidth holds the screen height in pixels.
		  Double scWidth=(double) mDisplay.heightPixels;
		  String scWidthStr=new DecimalFormat("0").format(scWidth);
			int mWidth=Integer.parseInt(scWidthStr);
		
		closeBtn=(LinearLayout)findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				closeActivity();
			}
		});
		
		// Both branches end with alertMessage(context, 12), which pairs with the
		// alertMessage(context, 0) call in subMitData.
		mHandler=new Handler(){
			public void handleMessage(android.os.Message msg) {
				if(result!=null){
					// Code 0 means the voucher was accepted. The "code" extra is the trimmed code
					// the lookup used.
					if(result.getResult().getCode()==0){
						Intent intent=getIntent();
						intent.putExtra("code", codeNum.getText().toString().trim());
						intent.putExtra("price", result.getEmoneyAmount());
						// Setting the result on the launching intent and then closing hands the
						// code and the amount back to the caller. Any other code keeps the screen
						// open so the user can correct the input.
						setResult(101,intent);
						closeActivity();
						
					}else{
						Toast.makeText(CombinationOffsetActivity.this, result.getResult().getMsg(), 0).show();
					}
					alertMessage(context, 12);
				}else{
					alertMessage(context, 12);
					Toast.makeText(CombinationOffsetActivity.this, "数据连接失败！", 0).show();
				}
				
			};
					}
		;
		
		kuang=(LinearLayout)findViewById(R.id.kuang);
		codeNum=(EditText)findViewById(R.id.code_num);
		submit=(Button)findViewById(R.id.validata_button);
		
		params=submit.getLayoutParams();
		// The button and the frame are one fifteenth of the screen height, for example 1920 / 15 =
		// 128 px.
		params.height=mWidth/15;
		submit.setLayoutParams(params);
		
		params=kuang.getLayoutParams();
		params.height=mWidth/15;
		kuang.setLayoutParams(params);
		
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Because the text is trimmed, input of only spaces counts as empty.
				if(codeNum.getText().toString().trim().equals("")){
					Toast.makeText(CombinationOffsetActivity.this, "抵值卷码不能为空！", 0).show();
				}else{
					subMitData();
				}
			}
		});
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}
	
	public void subMitData(){
		alertMessage(context, 0);
		new Thread(){
			public void run() {
				CheckEmoneyDao dao=new CheckEmoneyDao();
				try {
					// The field is read on the worker thread, so the code sent is whatever the
					// field holds when the thread runs.
					result=dao.getObject(codeNum.getText().toString().trim());
				} catch (Exception e) {
					result=null;
					e.printStackTrace();
				}
				// Sent even after an exception. result is then null, and the handler reports
				// from that.
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}
	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}
	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}
}
