/*
 * Lets the user pick a sex for the leader search. Each of the two rows puts a fixed "sex" string
 * on this screen's intent and returns it with RESULT_OK; the close button finishes without a
 * result. Both rows are a fifteenth of the screen height tall.
 */
package com.velrorex.touristadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velrorex.R;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

//领队搜索性别
public class LeaderSearchSexActivity extends BaseActivity {
    LinearLayout nan_btn;
    LinearLayout nv_btn;
    DisplayMetrics  mDisplay;
    LinearLayout  close_btn;
    ViewGroup.LayoutParams params;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader_search_sex);
		  mDisplay= new DisplayMetrics(); 
		  getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		  nan_btn=(LinearLayout) findViewById(R.id.nan_btn);
		  nv_btn=(LinearLayout) findViewById(R.id.nv_btn);
		  close_btn=(LinearLayout) findViewById(R.id.close_btn);
		  Double height= Double.valueOf(mDisplay.heightPixels);
		    DecimalFormat df = new DecimalFormat("0");
		    // Height made whole by formatting with no decimals; e.g. a 1920-pixel screen gives
		    // rows of 128 px.
		    int displayHeight= Integer.parseInt(df.format(height));  
		  params=nan_btn.getLayoutParams();
		  params.height=displayHeight/15;
		  nan_btn.setLayoutParams(params);
		  params=nv_btn.getLayoutParams();
		  params.height=displayHeight/15;
		  nv_btn.setLayoutParams(params);
		  nan_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent  inent=getIntent();
				// LeaderSearchActivity shows this string as is in its sex field and later sends it
				// as the filter.
				inent.putExtra("sex","男");
				setResult(RESULT_OK, inent);
				closeActivity();
				
			}
		});
		  nv_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Intent  inent=getIntent();
				inent.putExtra("sex","女");
				setResult(RESULT_OK, inent);
				closeActivity();
				
			}
		});
		  // No result is set here, so LeaderSearchActivity's RESULT_OK check leaves its sex field
		  // unchanged.
		  close_btn.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				closeActivity();
			}
		});
	}

}
