/*
 * Shows a fixed layout for a case with no data, announces that with a short toast as it opens, and
 * closes from its close button.
 */
package com.velrorex.touristadmin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

/**
 * 沒有相關數據
 * @category 沒有相關數據
 */
public class OneDayActivity extends BaseActivity {
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_one_day);
		LinearLayout  leftBtn;
		leftBtn=(LinearLayout)findViewById(R.id.close_btn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finsh();
			}
		});
		// Shown on every creation, whatever screen started this one.
		Toast.makeText(OneDayActivity.this,"没有相关数据！", Toast.LENGTH_SHORT).show();
		SysApplication.getInstance().addActivity(this);
	}

}
