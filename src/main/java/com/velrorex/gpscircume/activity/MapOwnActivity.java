package com.velrorex.gpscircume.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.velrorex.R;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

/**
 * 场馆地图. Opened by HomeActivity's locationHandler with index 4, which nothing posts, so nothing
 * reaches this screen: it only shows its title bar.
 */
public class MapOwnActivity extends BaseActivity {
	LinearLayout closeBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_own);
		closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		SysApplication.getInstance().addActivity(this);
	}
}
