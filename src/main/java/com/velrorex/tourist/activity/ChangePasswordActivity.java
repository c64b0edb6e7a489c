/*
 * Lets the tourist change the password from three fields: old, new and repeated new. initWidget
 * sizes the rows and save button to a fifteenth of the screen height and wires the buttons;
 * tapping save runs changePassWord, which calls GetEdtPswdInfo on a background thread and stores
 * the returned Result. The main-thread handler then shows the Result's message and clears the
 * fields when its code is 0.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.velrorex.tourist.dao.GetEdtPswdInfo;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class ChangePasswordActivity extends BaseActivity{
	EditText oldPassWord;
	EditText newPassWord;
	EditText againPassWord;
	LinearLayout leftBtn;
	DisplayMetrics mDisplay;
	Button saveBtn;
	Handler mHandler;
	Context context;
	Result result;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_change_password);
		context = this;
		initWidget();
		// With a null result nothing is shown; code 0 toasts the message and clears all three
		// fields, while any other code only toasts it.
		mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg){
				if(result != null){
					if(result.getCode() == 0){
						Toast.makeText(ChangePasswordActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
						oldPassWord.setText("");
						newPassWord.setText("");
						againPassWord.setText("");
					}else{
						Toast.makeText(ChangePasswordActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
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
		
		// Converting to Double and formatting with "0" gives back the same whole number, e.g. 1280
		// becomes "1280" and then 1280.
		Double height = Double.valueOf(mDisplay.heightPixels);
		DecimalFormat df = new DecimalFormat("0");
		int layoutHeight = Integer.parseInt(df.format(height));
		
		LinearLayout lin1 = (LinearLayout)findViewById(R.id.lin1);
		LinearLayout lin2 = (LinearLayout)findViewById(R.id.lin2);
		LinearLayout lin3 = (LinearLayout)findViewById(R.id.lin3);
		// One LayoutParams object is given to all three rows, so they share the height of
		// layoutHeight / 15.
		ViewGroup.LayoutParams  params = lin1.getLayoutParams();
		params.height = layoutHeight/15;
		lin1.setLayoutParams(params);
		lin2.setLayoutParams(params);
		lin3.setLayoutParams(params);
		
		saveBtn = (Button)findViewById(R.id.saveBtn);
		ViewGroup.LayoutParams  paramsBtn = saveBtn.getLayoutParams();
		paramsBtn.height = layoutHeight/15;
		saveBtn.setLayoutParams(paramsBtn);
		
		oldPassWord = (EditText)findViewById(R.id.oldPassWord);
		newPassWord = (EditText)findViewById(R.id.newPassWord);
		againPassWord = (EditText)findViewById(R.id.againPassWord);
		// Finds the same view already bound above.
		saveBtn = (Button)findViewById(R.id.saveBtn);
		leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				finsh();
			}
		});
		
		saveBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				changePassWord();
			}
		});
		
		newPassWord.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable s) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after){}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
		});
	}
   public void changePassWord(){
	   new Thread(){
		   @Override
		   public void run(){
			   GetEdtPswdInfo getEdt = new GetEdtPswdInfo();
			   try{
				   // The three texts go to GetEdtPswdInfo as entered, and its Result carries the
				   // code and message the handler shows.
				   result = getEdt.getObject(oldPassWord.getText().toString(), newPassWord.getText().toString(), againPassWord.getText().toString());
				   // Sent only when getObject returns; if it throws, no message follows and the
				   // screen shows nothing.
				   mHandler.obtainMessage(1, "1").sendToTarget();
			   }catch (Exception e){
				   e.printStackTrace();
			   }
		   }
	   }.start();
   }
   
   @Override
	protected void onPause() {
		// Reports the page pause to StatService before the superclass runs.
		StatService.onPause(context);
		super.onPause();
	}
   @Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
