/*
 * Shows one points-exchange record passed in as a string list under the intent extra "list",
 * placing each entry by its position into a fixed set of text views. onCreate reads the list,
 * gives every row the same height of one fifteenth of the screen, fills the views and wires the
 * back button to finsh(). It also registers the activity with SysApplication, and onPause and
 * onResume report to Baidu StatService.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换记录详情
 */
public class ItgExchangeDetailActivity extends BaseActivity{

	Context context;
	DisplayMetrics mDisplay;
	Intent intent;
	
	/**
	 * Positional record fields: 0 applyTime, 1 csnAddr, 2 csnName, 3 csnPostalcode, 4 csnTel, 5
	 * exchangeNum, 6 exchangeSts, 7 giftName, 8 itgScore, 9 reason.
	 */
	List<String> m_list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourist_itg_exchange_detail);
		context = this;
		mDisplay = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
        intent = new Intent();
        m_list = new ArrayList<String>();
		intent = this.getIntent();
		m_list = intent.getStringArrayListExtra("list");
		
		TextView giftName = (TextView) findViewById(R.id.giftName);
		TextView exchangeNum = (TextView) findViewById(R.id.exchangeNum);
		TextView itgScore = (TextView) findViewById(R.id.itgScore);
		TextView csnName = (TextView) findViewById(R.id.csnName);
		TextView csnAddr = (TextView) findViewById(R.id.csnAddr);
		TextView csnPostalcode = (TextView) findViewById(R.id.csnPostalcode);
		TextView csnTel = (TextView) findViewById(R.id.csnTel);
		TextView exchangeSts = (TextView) findViewById(R.id.exchangeSts);
		TextView reason = (TextView) findViewById(R.id.reason);
		TextView applyTime = (TextView) findViewById(R.id.applyTime);
		LinearLayout reason_layout = (LinearLayout) findViewById(R.id.reason_layout);
		// One LayoutParams object is taken from giftName and handed to all ten views, so the
		// height set below applies to each of them; on a 1920 px tall screen that is 1920 / 15 =
		// 128 px.
		ViewGroup.LayoutParams params = giftName.getLayoutParams();
		
		params.height = mDisplay.heightPixels / 15;
		giftName.setLayoutParams(params);
		exchangeNum.setLayoutParams(params);
		itgScore.setLayoutParams(params);
		csnName.setLayoutParams(params);
		csnAddr.setLayoutParams(params);
		csnPostalcode.setLayoutParams(params);
		csnTel.setLayoutParams(params);
		exchangeSts.setLayoutParams(params);
		reason.setLayoutParams(params);
		applyTime.setLayoutParams(params);
		
		// Entries past index 9 are ignored, and a list shorter than ten leaves the remaining views
		// with whatever the layout gave them.
		for (int i = 0; i < m_list.size(); i++) 
		{
			if (i == 0) 
			{
				applyTime.setText(m_list.get(i));
			}
			else if (i == 1) 
			{
				csnAddr.setText(m_list.get(i));
			}
			else if (i == 2) 
			{
				csnName.setText(m_list.get(i));
			}
			else if (i == 3) 
			{
				csnPostalcode.setText(m_list.get(i));
			}
			else if (i == 4) 
			{
				csnTel.setText(m_list.get(i));
			}
			else if (i == 5) 
			{
				exchangeNum.setText(m_list.get(i));
			}
			else if (i == 6) 
			{
				// Status codes "0", "1" and "2" map to pending review, exchange successful and
				// application not approved; any other value leaves the status view unchanged.
				if (m_list.get(i).equals("0")) 
				{
					exchangeSts.setText("待审核");
				}
				else if (m_list.get(i).equals("1"))
				{
					exchangeSts.setText("兑换成功 ");
				}
				else if (m_list.get(i).equals("2"))
				{
					exchangeSts.setText("兑换申请未通过");
				}
			}
			else if (i == 7) 
			{
				giftName.setText(m_list.get(i));
			}
			else if (i == 8) 
			{
				itgScore.setText(m_list.get(i));
			}
			else if (i == 9) 
			{
				// An empty reason hides the whole reason row rather than showing a blank value.
				if (m_list.get(i).equals("")) 
				{
					reason_layout.setVisibility(View.GONE);
				}
				else
				{
					reason.setText(m_list.get(i));
				}
				
				
			}
		}
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finsh();
			}
		});
		SysApplication.getInstance().addActivity(this);
	}
	/**
	 * Pauses and resumes Baidu StatService tracking along with this activity's lifecycle.
	 */
	protected void onPause() {
        StatService.onPause(context);
		super.onPause();
	}
	protected void onResume() {
        StatService.onResume(context);
		super.onResume();
	}

}
