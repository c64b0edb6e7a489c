/*
 * Shows the signed-in user's profile from ConstantList.user in a form, lets it be edited and saves
 * it to the server. initWidget fills the fields from the shared user and sizes each row to a
 * fifteenth of the screen height. Sex is chosen in a list dialog and the birthday in a date
 * picker. Saving runs UpdateTouristDao on a worker thread, which stores its Result in the shared
 * result field and then posts to mHandler. On the main thread the handler reads that field and, on
 * success, copies the form back into ConstantList.user before closing.
 */
package com.velrorex.tourist.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.UpdateTouristDao;
import com.velrorex.util.ConstantList;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Locale;

public class PersonalNextActivity extends BaseActivity {
	TextView cellphone;
	EditText email;
	EditText name;
	EditText nickname;
	TextView sex;
	TextView birthday;
	EditText address;
	EditText interest;
	Context context;
	LinearLayout leftBtn;

	Handler mHandler;
	/**
	 * Written by the worker thread in updateTourist and read by mHandler only after that thread
	 * has posted its message; null here means the save call threw.
	 */
	Result result;
	DisplayMetrics mDisplay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_personal_next);

		context = this;
		initWidget();

		// Created on the main thread inside onCreate, so handleMessage runs on the main thread's
		// looper, where the Toasts and view reads are allowed.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				@SuppressWarnings("restriction")
				String osType = (String) msg.obj;
				if (result != null) {
					// Only code 0 counts as success. In that case the in-memory user takes the
					// text the fields hold when this message is handled, so other screens that
					// read ConstantList.user see the saved values without a reload.
					if (result.getCode() == 0) {
						Toast.makeText(PersonalNextActivity.this, result.getMsg(), 
								Toast.LENGTH_SHORT).show();
						ConstantList.user.setEmail(email.getText().toString());
						ConstantList.user.setNickname(nickname.getText().toString());
						ConstantList.user.setName(name.getText().toString());
						ConstantList.user.setSex(sex.getText().toString());
						ConstantList.user.setBirthday(birthday.getText().toString());
						ConstantList.user.setAddress(address.getText().toString());
						ConstantList.user.setInterest(interest.getText().toString());
						// The result is set before finsh so that it is already on the activity
						// when the activity closes.
						setResult(RESULT_OK);
						finsh();
					} else {
						// Any non-zero code keeps the screen open and only shows the server's
						// message, so the user can correct the form and save again.
						Toast.makeText(PersonalNextActivity.this, result.getMsg(), 
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(PersonalNextActivity.this, "网络连接失败！", 
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}
	
	public void initWidget() {
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// The height in pixels goes through Double and DecimalFormat("0") and back to int.
		// heightPixels is already an int, so 1920 comes back as 1920.
		Double height = Double.valueOf(mDisplay.heightPixels);
		String heightPx = "0";
		heightPx = new DecimalFormat("0").format(height);
		int layoutHeight = Integer.parseInt(heightPx);
		
		cellphone = (TextView) findViewById(R.id.cellphone);
		cellphone.setText("手机号：" + ConstantList.user.getCellphone());
		email = (EditText) findViewById(R.id.email);
		email.setText(ConstantList.user.getEmail());
		nickname = (EditText) findViewById(R.id.nickname);
		nickname.setText(ConstantList.user.getNickname());
		name = (EditText) findViewById(R.id.name);
		name.setText(ConstantList.user.getName());
		sex = (TextView) findViewById(R.id.sex);
		sex.setText(ConstantList.user.getSex());
		birthday = (TextView) findViewById(R.id.birthday);
		birthday.setText(ConstantList.user.getBirthday());
		address = (EditText) findViewById(R.id.address);
		address.setText(ConstantList.user.getAddress());
		interest = (EditText) findViewById(R.id.interest);
		interest.setText(ConstantList.user.getInterest());
		
		LinearLayout lin1 = (LinearLayout) findViewById(R.id.lin1);
		LinearLayout lin2 = (LinearLayout) findViewById(R.id.lin2);
		LinearLayout lin3 = (LinearLayout) findViewById(R.id.lin3);
		LinearLayout lin4 = (LinearLayout) findViewById(R.id.lin4);
		LinearLayout lin5 = (LinearLayout) findViewById(R.id.lin5);
		LinearLayout lin6 = (LinearLayout) findViewById(R.id.lin6);
		LinearLayout lin7 = (LinearLayout) findViewById(R.id.lin7);
		Button baocun = (Button) findViewById(R.id.baocun);
		
		// The one LayoutParams object read from lin1 is then set on all seven rows, so every row
		// gets the same height as lin1.
		ViewGroup.LayoutParams  params =lin1.getLayoutParams();
		// Integer division: on a 1920-pixel-high screen each row and the save button are 128 px
		// tall.
		params.height = layoutHeight/15;
		lin1.setLayoutParams(params);
		lin2.setLayoutParams(params);
		lin3.setLayoutParams(params);
		lin4.setLayoutParams(params);
		lin5.setLayoutParams(params);
		lin6.setLayoutParams(params);
		lin7.setLayoutParams(params);
		
		ViewGroup.LayoutParams  paramsBtn =baocun.getLayoutParams();
		paramsBtn.height = layoutHeight/15;
		baocun.setLayoutParams(paramsBtn);
		
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		baocun.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				updateTourist();
			}
		});
		
		lin4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The chosen label is written into sex exactly as shown, and that text is what
				// updateTourist sends and what the success path stores in the user.
				final String[] names = {"男","女"};
				new AlertDialog.Builder(context)
					.setTitle("性别")  
					.setItems(names, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sex.setText(names[which]);
						}
					}).show();  
			}
		});
		
		lin5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The picker always opens on the current date, not on the stored birthday.
				Calendar cal =  Calendar.getInstance(Locale.CHINA);
				DatePickerDialog  cddpd=new DatePickerDialog(context,Datelistener,
						cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
						cal.get(Calendar.DAY_OF_MONTH));
				cddpd.show();
			}
		});
	}
	
	/**
	 * These hold the last date picked in the dialog; month is zero-based as DatePicker delivers
	 * it.
	 */
	private int year;

	private int month;

	private int day;
	
	private DatePickerDialog.OnDateSetListener Datelistener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int myyear, int monthOfYear,
				int dayOfMonth) {
			year = myyear;
			month = monthOfYear;
			day = dayOfMonth;
			updateDate();
		}
		// show the chosen date as year-month-day
		private void updateDate() {
			// DatePicker months start at 0, so month + 1 is shown. For monthOfYear 0 and
			// dayOfMonth 5 the text ends in "-1-5", with no zero padding.
			birthday.setText(new StringBuilder().append(year).append("-").append(month + 1).append("-").append(day));
		}
	};
	
	/**
	 * Sends the form on a background thread because the server call blocks. If the call throws, the
	 * reply is cleared and still posted, so the user is told the save failed.
	 */
	public void updateTourist() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				UpdateTouristDao dao = new UpdateTouristDao();
				try {
					// All seven values are read from the views at the moment the worker runs, and
					// they are sent as plain text in this order.
					result = dao.getObject(email.getText().toString(),
							nickname.getText().toString(),
							name.getText().toString(),
							sex.getText().toString(),
							birthday.getText().toString(),
							address.getText().toString(),
							interest.getText().toString());
					mHandler.obtainMessage(1, "1").sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					result = null;
					mHandler.obtainMessage(1, "1").sendToTarget();
				}
			}
		};
		thread.start();
	}

	@Override
	protected void onPause() {
		// The Baidu StatService pause and resume calls are paired in onPause and onResume so that
		// time spent on this screen is tracked.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
