/*
 * Collects a new phone number and SMS code, asks the server to send the code, then submits the
 * number and code to replace the tourist's cellphone. Each request runs on its own Thread through
 * a dao and posts its Result to mHandler, with what 1 for the update and 2 for sending the code.
 * mHandler, built on the main thread, toasts errors and on success stores the number in
 * ConstantList.user and opens BindingPhoneCompleteActivity. A Timer feeds timerhandler a 60-second
 * resend countdown, and isClick blocks new code requests until it ends.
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
import com.velrorex.tourist.dao.SendVerifyCodeDao;
import com.velrorex.tourist.dao.UpdateCellphoneDao;
import com.velrorex.util.ConstantList;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

public class BindingPhoneNewNumberActivity extends BaseActivity {
	Context context;
	// 屏幕尺寸
	DisplayMetrics mDisplay;
	EditText verifyCode_edit,newphonenumber_edit;
	TextView again_text;
	Handler mHandler;
	/**
	 * Holds whichever Result mHandler last received; each message overwrites it.
	 */
	Result result;
	/**
	 * Set on the main thread by UpdateCellphone and read again in mHandler on success, so the user
	 * record gets the number that was submitted.
	 */
	String newphonenumber;
	/**
	 * Seconds left in the resend countdown; starts at 60 and goes back to 60 once it drops below
	 * zero.
	 */
	int recLen = 60;
	Timer timer = null;
	/**
	 * True while a new code may be requested; cleared when a request starts and set again when the
	 * countdown ends.
	 */
	Boolean isClick = true;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_binding_phone_new_number);
		this.context=this;
		initWidget();
		again_text = (TextView) this.findViewById(R.id.again_text);
		mHandler = new Handler() {// 适用于客户端将请求数据传递给服务端，服务端处理后在响应给客户

			@Override
			public void handleMessage(Message msg) {
				// what 1 marks the update-cellphone reply and anything else the send-code reply. Each
				// message carries its own result in obj, which is copied into the result field here.
				// A null result means the call returned nothing or threw.
				result = (Result) msg.obj;
				if (msg.what == 1) {// 更换手机号码
					if (result != null) {

						if (result.getCode() == 0) {// 验证成功
							ConstantList.user.setCellphone(newphonenumber);
							Intent intent=new Intent();
							intent.setClass(BindingPhoneNewNumberActivity.this, BindingPhoneCompleteActivity.class);
							startActivity(intent);
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							finish();
						}else{
							Toast.makeText(BindingPhoneNewNumberActivity.this, result.getMsg(), 0).show();
						}
					}
					else{
						Toast.makeText(BindingPhoneNewNumberActivity.this, "请求服务器失败！", 0)
						.show();
					}
				}else{
					if (result != null) {// 获取验证码
						if (result.getCode() == 0) {// 验证成功
							Toast.makeText(BindingPhoneNewNumberActivity.this, "获取成功！", 0).show();
						}
						else{
							Toast.makeText(BindingPhoneNewNumberActivity.this, result.getMsg(), 0).show();
						}
					} else {
						Toast.makeText(BindingPhoneNewNumberActivity.this, "验证码获取失败，请重新获取验证码！", 0)
						.show();
					}
				}
			}
		};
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
		LinearLayout newphonenumber_layout = (LinearLayout)this.findViewById(R.id.newphonenumber_layout);
		LinearLayout getverifyCode_layout = (LinearLayout)this.findViewById(R.id.getverifyCode_layout);
		LinearLayout verifyCode_layout = (LinearLayout)this.findViewById(R.id.verifyCode_layout);
		LinearLayout leftBtn=(LinearLayout)this.findViewById(R.id.leftBtn);
		
		verifyCode_edit=(EditText)this.findViewById(R.id.verifyCode_edit);
		newphonenumber_edit=(EditText)this.findViewById(R.id.newphonenumber_edit);

		LinearLayout lin1 = (LinearLayout)this.findViewById(R.id.lin1);
		LinearLayout lin2 = (LinearLayout)this.findViewById(R.id.lin2);
		LinearLayout lin3 = (LinearLayout)this.findViewById(R.id.lin3);
		ViewGroup.LayoutParams lp = lin1.getLayoutParams();
		// Width is an eighth of the screen and height a twelfth of that, e.g. 1080 / 8 = 135 and
		// 135 / 12 = 11 pixels.
		lp.width = layoutWidth / 8;
		lp.height = lp.width / 12;
		lin1.setLayoutParams(lp);
		lin2.setLayoutParams(lp);
		lin3.setLayoutParams(lp);
		
		Button nextBtn=(Button)this.findViewById(R.id.nextBtn);
		
		// lp now refers to the code button row's params; its height of a fifteenth of the screen
		// is shared with the two input rows.
		lp=getverifyCode_layout.getLayoutParams();
		lp.height=layoutHeight/15;
		getverifyCode_layout.setLayoutParams(lp);
		verifyCode_layout.setLayoutParams(lp);
		newphonenumber_layout.setLayoutParams(lp);
		
		lp=nextBtn.getLayoutParams();
		lp.height=layoutHeight/15;
		nextBtn.setLayoutParams(lp);
		
		getverifyCode_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// While a countdown runs isClick is false, so taps are ignored and no second code
				// is requested.
				if(isClick){					
						again_text.setTextColor(getResources().getColor(R.color.text616161));
						again_text.setText("");
						isClick=false;
						// The countdown starts before the request, so it runs whether or not the
						// send succeeds.
						TimerTask();
						SendVerifyCode();
				}
			}			
		});
		
		nextBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				UpdateCellphone();
			}			
		});
		
		leftBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finsh();
			}
			
		});
		
	}
	public void UpdateCellphone() {
		// The number is captured here, before the thread starts, so mHandler can store exactly
		// what was sent.
		newphonenumber = newphonenumber_edit.getText().toString();
		new Thread() {
			@Override
			public void run() {
				UpdateCellphoneDao updateCellphoneDao = new UpdateCellphoneDao();
				try {
					Result r = updateCellphoneDao.getObject(ConstantList.user.getTouristId(), newphonenumber, verifyCode_edit.getText().toString());
					BindingPhoneNewNumberActivity.this.mHandler.obtainMessage(1, r).sendToTarget();
				} catch (Exception e) {
					// After an exception a null result is posted, so the failure toast shows.
					e.printStackTrace();
					BindingPhoneNewNumberActivity.this.mHandler.obtainMessage(1, null).sendToTarget();
				}
			}
		}.start();
	}
	public void SendVerifyCode() {
		new Thread() {
			@Override
			public void run() {
				SendVerifyCodeDao sendVerifyCodeDao = new SendVerifyCodeDao();
				try {
					// The code goes to whatever the number field holds now; the newphonenumber
					// field is set only by UpdateCellphone.
					Result r = sendVerifyCodeDao.getObject(newphonenumber_edit.getText().toString());
					BindingPhoneNewNumberActivity.this.mHandler.obtainMessage(2, r).sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					BindingPhoneNewNumberActivity.this.mHandler.obtainMessage(2, null).sendToTarget();
				}
			}
		}.start();
	}
	final Handler timerhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Trace: the first tick, one second after the tap, shows 59; the sixtieth shows 0;
				// the sixty-first takes recLen to -1, which resets it to 60, re-enables the button
				// and stops the timer.
				recLen--;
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
		// Timer(true) runs its task on a daemon thread off the main thread, so the task only posts
		// a message and timerhandler updates the view.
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
