/*
 * Shows the last screen of the phone-binding flow, which BindingPhoneNewNumberActivity opens once
 * the new number is accepted. onCreate inflates the layout, sizes three rows from the screen
 * height, wires the back button and registers the activity with SysApplication. onPause and
 * onResume report page time to Baidu's StatService.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class BindingPhoneCompleteActivity extends BaseActivity {
	Context context;
	// 屏幕尺寸
	DisplayMetrics mDisplay;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourist_binding_phone_complete);
		this.context=this;
		initWidget();
		SysApplication.getInstance().addActivity(this);
	}
	public void initWidget() {
		mDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// The height goes to text with pattern "0" and is parsed back to int; heightPixels is
		// already whole, so the value is unchanged, e.g. 1920 stays 1920.
		Double height = new Double(mDisplay.heightPixels);// 取屏幕高度
		DecimalFormat decimalFormat = new DecimalFormat("0");
		String he = decimalFormat.format(height);
		int layoutHeight = Integer.parseInt(he);
		
		LinearLayout leftBtn=(LinearLayout)this.findViewById(R.id.leftBtn);
		LinearLayout lin1 = (LinearLayout)this.findViewById(R.id.lin1);
		LinearLayout lin2 = (LinearLayout)this.findViewById(R.id.lin2);
		LinearLayout lin3 = (LinearLayout)this.findViewById(R.id.lin3);
		ViewGroup.LayoutParams lp = lin1.getLayoutParams();
		// Each row gets one fifteenth of the screen height, e.g. 1920 / 15 = 128 pixels, with
		// integer division dropping any remainder.
		lp.height = layoutHeight / 15;
		lin1.setLayoutParams(lp);
		// lin2 and lin3 receive the very params object taken from lin1, so all three rows share
		// one height.
		lin2.setLayoutParams(lp);
		lin3.setLayoutParams(lp);
		
		leftBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finsh();
			}
			
		});
	}
	@Override
	protected void onPause() {
		// The StatService call comes before the super call so each pause is reported for this
		// context.
		StatService.onPause(context);
		super.onPause();
	}
	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
