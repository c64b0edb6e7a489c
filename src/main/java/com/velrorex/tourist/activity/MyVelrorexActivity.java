/*
 * Builds the tourist's personal account screen. It sizes each row from the screen height, shows
 * the signed-in user's id and picture from ConstantList.user, and sends taps on the rows to other
 * activities. Each menu row carries a string tag set in onCreate, and OnLayoutClickListener picks
 * the target activity by comparing that tag. The header, password and phone rows have their own
 * listeners. The exit button asks for confirmation, then clears the stored user and passes an
 * auto-login flag through VelrorexSQLiteHelper before leaving. Resume and pause are forwarded to
 * StatService.
 */
package com.velrorex.tourist.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.VelrorexSQLiteHelper;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class MyVelrorexActivity extends BaseActivity {
	
	/**
	 * Filled once in onCreate with the real display size; only heightPixels is read from it.
	 */
	DisplayMetrics mDisplay;
	
	TextView showUserId;
	ImageView showUserImage;
	ImageView circle1,circle2;
	Context context;
	LinearLayout showUserId_layout;
	LinearLayout binding_phone_number_layout;
	LinearLayout changepassword_layout;
	
	/**
	 * Menu rows; each one gets a numeric string tag in onCreate that OnLayoutClickListener matches
	 * to choose its target screen.
	 */
	LinearLayout order_layout;
	LinearLayout my_travel_plan_layout;
	LinearLayout my_travelogue_layout;
	LinearLayout my_integral_layout;
	LinearLayout exchange_record_layout;
	LinearLayout traveling_complaint_layout;
	LinearLayout consultation_layout;
	LinearLayout daq_layout;
	LinearLayout bonus_layout;
	LinearLayout withdrawal_layout;
	LinearLayout vote_layout;
	LinearLayout atdattendance_layuout;
	
	/**
	 * Created only when the exit dialog is confirmed; db is the writable handle opened from it and
	 * closed straight after use.
	 */
	VelrorexSQLiteHelper helper;
	SQLiteDatabase db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, because requesting a
		// window feature after content is added throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_my_velrorex);
		context = this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// heightPixels is already an int, so formatting it with the "0" pattern and parsing it
		// back yields the same whole pixel count. layoutHeight is the base unit for every height
		// set below.
		Double height = (double)mDisplay.heightPixels;
		int layoutHeight = Integer.parseInt(new DecimalFormat("0").format(height));
		showUserId = (TextView)findViewById(R.id.showUserId);
		showUserImage = (ImageView) findViewById(R.id.showUserImage);
		circle1 = (ImageView) findViewById(R.id.circle1);
		circle2 = (ImageView) findViewById(R.id.circle2);
		showUserId_layout = (LinearLayout) findViewById(R.id.showUserId_layout);
		binding_phone_number_layout = (LinearLayout) findViewById(R.id.binding_phone_number_layout);
		changepassword_layout = (LinearLayout) findViewById(R.id.changepassword_layout);
		
		order_layout = (LinearLayout) findViewById(R.id.order_layout);
		// Tags are strings, so the listener compares them with equals; the codes jump from "6" to
		// "10", leaving 7 to 9 unused.
		order_layout.setTag("0");
		my_travel_plan_layout = (LinearLayout) findViewById(R.id.my_travel_plan_layout);
		my_travel_plan_layout.setTag("1");
		my_travelogue_layout = (LinearLayout) findViewById(R.id.my_travelogue_layout);
		my_travelogue_layout.setTag("2");
		my_integral_layout = (LinearLayout) findViewById(R.id.my_integral_layout);
		my_integral_layout.setTag("3");
		exchange_record_layout = (LinearLayout) findViewById(R.id.exchange_record_layout);
		exchange_record_layout.setTag("4");
		traveling_complaint_layout = (LinearLayout) findViewById(R.id.traveling_complaint_layout);
		traveling_complaint_layout.setTag("5");
		consultation_layout = (LinearLayout) findViewById(R.id.consultation_layout);
		consultation_layout.setTag("6");
		daq_layout =(LinearLayout)findViewById(R.id.daq_layout);
		daq_layout.setTag("10");
		bonus_layout =(LinearLayout)findViewById(R.id.bonus_layout);
		bonus_layout.setTag("11");
		
		withdrawal_layout =(LinearLayout)findViewById(R.id.withdrawal_layout);
		withdrawal_layout.setTag("12");
		
		vote_layout =(LinearLayout)findViewById(R.id.vote_layout);
		vote_layout.setTag("13");
		atdattendance_layuout = (LinearLayout)findViewById(R.id.atdattendance_layout);
		atdattendance_layuout.setTag("14");
		// Only the exact string "1" makes the attendance row visible; any other value leaves the
		// visibility the layout gives it, and a null atdSts throws here.
		if(ConstantList.atdSts.equals("1")){
			atdattendance_layuout.setVisibility(View.VISIBLE);
		}
		// Each row gets its own listener instance, but the instances hold no state and read only
		// the tag, so they all behave alike.
		order_layout.setOnClickListener(new OnLayoutClickListener());
		my_travel_plan_layout.setOnClickListener(new OnLayoutClickListener());
		my_travelogue_layout.setOnClickListener(new OnLayoutClickListener());
		my_integral_layout.setOnClickListener(new OnLayoutClickListener());
		exchange_record_layout.setOnClickListener(new OnLayoutClickListener());
		traveling_complaint_layout.setOnClickListener(new OnLayoutClickListener());
		consultation_layout.setOnClickListener(new OnLayoutClickListener());
		daq_layout.setOnClickListener(new OnLayoutClickListener());
		bonus_layout.setOnClickListener(new OnLayoutClickListener());
		withdrawal_layout.setOnClickListener(new OnLayoutClickListener());
		vote_layout.setOnClickListener(new OnLayoutClickListener());
		atdattendance_layuout.setOnClickListener(new OnLayoutClickListener());
		ViewGroup.LayoutParams layoutParams = showUserId.getLayoutParams();
		// Integer division happens first. For example, on a 1280-pixel-high screen 1280/15 is 85,
		// times 1.5 is 127.5, and the cast gives 127 pixels for the id row and the user image.
		layoutParams.height = (int) ((layoutHeight/15) * 1.5);
		showUserId.setLayoutParams(layoutParams);
		
		layoutParams = showUserImage.getLayoutParams();
		layoutParams.height = (int) ((layoutHeight/15) * 1.5);
		// Copying the height into the width keeps the user image square.
		layoutParams.width = layoutParams.height;
		showUserImage.setLayoutParams(layoutParams);
		
		// ConstantList.user must be set before this screen opens; the exit button sets it to null.
		showUserId.setText(ConstantList.user.getTouristId());
		ViewGroup.LayoutParams binding_phone_number_layoutParams = binding_phone_number_layout.getLayoutParams();
		binding_phone_number_layoutParams.height = layoutHeight/15;
		binding_phone_number_layout.setLayoutParams(binding_phone_number_layoutParams);
		
		layoutParams = changepassword_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		changepassword_layout.setLayoutParams(layoutParams);
		
		layoutParams = circle1.getLayoutParams();
		// Two integer divisions in a row: with a 1280-pixel-high screen, 1280/15 is 85 and 85/3 is
		// 28, so each circle is 28 pixels square.
		layoutParams.height = layoutHeight/15/3;
		layoutParams.width = layoutParams.height;
		circle1.setLayoutParams(layoutParams);
		
		// circle2 receives the very same LayoutParams object as circle1, so the two circles share
		// one size and any later change to it affects both.
		layoutParams = circle1.getLayoutParams();
		circle2.setLayoutParams(layoutParams);
		
		// This is a touch listener rather than a click listener; onTourListner3 explains why it
		// acts only on finger-up.
		showUserId_layout.setOnTouchListener(new onTourListner3());
		changepassword_layout.setOnClickListener(new OnChangePassWord_LayoutClickListener());
		binding_phone_number_layout.setOnClickListener(new OnBinding_phone_number_layoutClickListener());
		
		// Each menu row is one fifteenth of the screen height, which is 85 pixels on a
		// 1280-pixel-high screen.
		layoutParams = order_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		order_layout.setLayoutParams(layoutParams);
		
		layoutParams = traveling_complaint_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		traveling_complaint_layout.setLayoutParams(layoutParams);
		
		layoutParams = consultation_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		consultation_layout.setLayoutParams(layoutParams);
		
		layoutParams = my_travel_plan_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		my_travel_plan_layout.setLayoutParams(layoutParams);
		
		layoutParams = my_travelogue_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		my_travelogue_layout.setLayoutParams(layoutParams);
		
		layoutParams = my_integral_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		my_integral_layout.setLayoutParams(layoutParams);
		
		layoutParams = exchange_record_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		exchange_record_layout.setLayoutParams(layoutParams);
		
		layoutParams = daq_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		daq_layout.setLayoutParams(layoutParams);
		
		layoutParams = bonus_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		bonus_layout.setLayoutParams(layoutParams);
		
		layoutParams = withdrawal_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		withdrawal_layout.setLayoutParams(layoutParams);
		
		// The vote and attendance rows are handed withdrawal_layout's own params object, so those
		// three rows share one params instance with the same height.
		layoutParams = withdrawal_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		vote_layout.setLayoutParams(layoutParams);
		
		layoutParams = withdrawal_layout.getLayoutParams();
		layoutParams.height = layoutHeight/15;
		atdattendance_layuout.setLayoutParams(layoutParams);
		
		
		// When no picture URL is stored, loading is skipped and the image view keeps whatever the
		// layout gives it.
		if(ConstantList.user.getPicUrl() != null){
			imageLoader.displayImage(ConstantList.user.getPicUrl().toString(), showUserImage, options,
					animateFirstListener);
		}
		//返回监听
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		
		// The back row closes this screen through finsh().
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		Button exitBtn = (Button) findViewById(R.id.exitBtn);
		ViewGroup.LayoutParams exitBtnParams = exitBtn.getLayoutParams();
		exitBtnParams.height = layoutHeight/15;
		exitBtn.setLayoutParams(exitBtnParams);
		exitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The positive button logs out. The negative button's handler is empty, so that
				// choice only dismisses the dialog.
				new AlertDialog.Builder(context).setMessage("您将退出此次登陆，是否确定？").setPositiveButton(
						"确定退出", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								 // A helper is built with a null name and factory and version 1.
								 // The steps then run in order: open the writable database, clear
								 // the user, hand "0" to AutoLogin, and close the database before
								 // leaving the screen.
								 helper = new VelrorexSQLiteHelper(context, null, null, 1);
								 db = helper.getWritableDatabase();
								 ConstantList.user = null;
								 helper.AutoLogin(db, "0");
								 db.close();
									finsh();
								
							}
						}).setNegativeButton("点错了", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
			}
		});
		// Registers this activity with the SysApplication singleton's activity list.
		SysApplication.getInstance().addActivity(this);
		
		// The two circles and the user image are appended to the imageLs list this class inherits.
		imageLs.add(circle1);
		imageLs.add(circle2);
		imageLs.add(showUserImage);
	}
	/**
	 * Returns true for every event, including ACTION_DOWN, so the view keeps getting the gesture
	 * and its ACTION_UP arrives. Only that UP starts PersonalActivity, once per tap. Because every
	 * event is consumed, the view's own click handling never runs.
	 */
	public class onTourListner3 implements View.OnTouchListener{

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if(event.getAction()==MotionEvent.ACTION_UP){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this,PersonalActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			return true;
		}
	}
	/**
	 * Opens ChangePasswordActivity with the same push-left slide that the menu rows use.
	 */
	public class OnChangePassWord_LayoutClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MyVelrorexActivity.this, ChangePasswordActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
		
	}
	/**
	 * Opens BindingPhoneActivity with the same push-left slide.
	 */
	public class OnBinding_phone_number_layoutClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.setClass(MyVelrorexActivity.this, BindingPhoneActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
		
	}
	/**
	 * Checks the tags in order and starts the matching activity with the push-left animation. An
	 * unmatched tag does nothing. A view registered without a tag would throw at
	 * getTag().toString().
	 */
	public class OnLayoutClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Tag "0" belongs to the order row.
			if(v.getTag().toString().equals("0")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, OrderActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(v.getTag().toString().equals("1")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, PlanActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(v.getTag().toString().equals("2")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, TravelogueActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(v.getTag().toString().equals("3")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, IntegralActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(v.getTag().toString().equals("4")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, ItgExchangeActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(v.getTag().toString().equals("5")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, ComplainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(v.getTag().toString().equals("6")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, AdviceActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(v.getTag().toString().equals("10")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, DaqActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(v.getTag().toString().equals("11")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, BonusActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(v.getTag().toString().equals("12")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, BonusWithdrawalActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(v.getTag().toString().equals("13")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, ComparisionListActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}else if(v.getTag().toString().equals("14")){
				Intent intent = new Intent();
				intent.setClass(MyVelrorexActivity.this, AtdAttendanceListActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}
		
	}
	@Override
	protected void onResume() {
		// Reports the page's resume to StatService before the superclass runs; onPause below
		// reports the matching pause for the same context, so each visible period is counted as
		// one span.
		StatService.onResume(context);
		super.onResume();
	}
	@Override
	protected void onPause() {
		// Paired with the StatService.onResume call above; both pass the same context stored in
		// onCreate.
		StatService.onPause(context);
		super.onPause();
	}
}
