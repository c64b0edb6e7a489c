/*
 * Shows one withdrawal record passed from the list screen as the serializable extra "info".
 * onCreate reads the record, then findViewId sizes seven rows to a fifteenth of the screen height
 * and binds the text views, and setText fills them. findViewId must run before setText, since
 * setText writes to the fields it binds. The reason row stays hidden unless the status is "2".
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.vo.BonusWithdrawal;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class BonusWithdrawalActivityDetail extends BaseActivity {
	TextView bank;
	TextView bankAccountName;
	TextView tel;
	TextView bankAccount;
	TextView creTime;
	TextView amount;
	TextView withdrawalSts;
	TextView reason;
	LinearLayout layout8;
	Context context;
	BonusWithdrawal bonusWithdrawal;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bonuswithdrawalactivity_detail);
		context = this;
		// The record the list screen put under "info"; setText reads every field from it.
		bonusWithdrawal = (BonusWithdrawal) getIntent().getSerializableExtra("info");
		findViewId();
		setText();
		LinearLayout leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {finsh();}
		});
        SysApplication.getInstance().addActivity(this);
	}
	public void findViewId(){
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		LinearLayout layout1 = (LinearLayout)findViewById(R.id.layout1);
		LinearLayout layout2 = (LinearLayout)findViewById(R.id.layout2);
		LinearLayout layout3 = (LinearLayout)findViewById(R.id.layout3);
		LinearLayout layout4 = (LinearLayout)findViewById(R.id.layout4);
		LinearLayout layout5 = (LinearLayout)findViewById(R.id.layout5);
		LinearLayout layout6 = (LinearLayout)findViewById(R.id.layout6);
		LinearLayout layout7 = (LinearLayout)findViewById(R.id.layout7);
		// Kept as a field because setText shows this row for a rejected request.
		layout8 = (LinearLayout)findViewById(R.id.layout8);
		ViewGroup.LayoutParams params = layout1.getLayoutParams();
		// Each of seven rows gets the same height, screen height / 15: on a 1920 px tall screen
		// that is 128 px per row.
		params.height = mDisplay.heightPixels/15;
		layout1.setLayoutParams(params);
		params = layout2.getLayoutParams();
		params.height = mDisplay.heightPixels/15;
		layout2.setLayoutParams(params);
		params = layout3.getLayoutParams();
		params.height = mDisplay.heightPixels/15;
		layout3.setLayoutParams(params);
		params = layout4.getLayoutParams();
		params.height = mDisplay.heightPixels/15;
		layout4.setLayoutParams(params);
		params = layout5.getLayoutParams();
		params.height = mDisplay.heightPixels/15;
		layout5.setLayoutParams(params);
		params = layout6.getLayoutParams();
		params.height = mDisplay.heightPixels/15;
		layout6.setLayoutParams(params);
		params = layout7.getLayoutParams();
		params.height = mDisplay.heightPixels/15;
		layout7.setLayoutParams(params);
		
		bank = (TextView) findViewById(R.id.textView1);
		bankAccountName = (TextView) findViewById(R.id.textView2);
		tel = (TextView) findViewById(R.id.textView3);
		bankAccount = (TextView) findViewById(R.id.textView4);
		creTime = (TextView) findViewById(R.id.textView5);
		amount = (TextView) findViewById(R.id.textView6);
		withdrawalSts = (TextView) findViewById(R.id.textView7);
		reason = (TextView) findViewById(R.id.textView8);
         
		//默认隐藏
		layout8.setVisibility(View.GONE);
	}
	public void setText(){
		bank.setText(bonusWithdrawal.getBank());
		bankAccountName.setText(bonusWithdrawal.getBankAccountName());
		tel.setText(bonusWithdrawal.getTel());
		bankAccount.setText(bonusWithdrawal.getBankAccount());
		creTime.setText(bonusWithdrawal.getCreTime());
		// The amount is shown with the 元 suffix, as given by the record.
		amount.setText(bonusWithdrawal.getAmount() + "元");
		// Status "0" is pending review, "1" is payment success and "2" is rejected with a reason;
		// any other value leaves the status text as the layout sets it.
		if(bonusWithdrawal.getWithdrawalSts().equals("0")){
			withdrawalSts.setText("待审核");
		}else if(bonusWithdrawal.getWithdrawalSts().equals("1")){
			withdrawalSts.setText("付款成功 ");
		}else if(bonusWithdrawal.getWithdrawalSts().equals("2")){
			withdrawalSts.setText("申请审核未通过");
			reason.setText(bonusWithdrawal.getReason());
			layout8.setVisibility(View.VISIBLE);
		}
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
