/*
 * Collects search filters (a free-text name plus a region, a type and a level, each chosen on its
 * own picker screen) and returns them to the screen that opened it. Starting values arrive as
 * intent extras. The three pickers are started for a result with request codes 1, 2 and 3.
 * onActivityResult then stores the chosen id and shows the chosen name. Pressing commit packs the
 * ids and the texts currently shown into a result intent with result code 1 and finishes.
 */
package com.velrorex.touristadmin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.ConstantList;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.Map;

public class TouristSearchActivity extends BaseActivity {

	LinearLayout closeBtn;
	LinearLayout leftBtn; // 返回
	LinearLayout lay1;
	LinearLayout lay2;
	LinearLayout lay3;
	LinearLayout lay4;
	Handler mHandler;
	EditText nameText;
	TextView regionTextView;
	TextView levelTextView;
	DisplayMetrics mDisplay;
	ViewGroup.LayoutParams params;
	Button commit;
	LinearLayout reset;
	TextView typeTextView;
	/**
	 * These start empty, but onCreate overwrites the three ids with the caller's extras, which are
	 * null when the caller did not pass them. Reset sets all of them back to empty strings.
	 */
	String regionId = "";
	String levelId = "";
	String name = "";
	String typeId = "";
	String regionIdName = "";
	String levelIdName = "";
	String typeIdName = "";
	Map map = null;
	TextView resu;
	/**
	 * Passed on unchanged to the type and level pickers, so their lists are loaded for the same
	 * kind of object.
	 */
	String objType = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.tourist_admin_search);

		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		objType = getIntent().getStringExtra("objType");
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finsh();
			}
		});

		lay1 = (LinearLayout) findViewById(R.id.tourist_admin_tourist_lay1);
		lay2 = (LinearLayout) findViewById(R.id.tourist_admin_tourist_lay2);
		lay3 = (LinearLayout) findViewById(R.id.tourist_admin_tourist_lay3);
		lay4 = (LinearLayout) findViewById(R.id.tourist_admin_tourist_lay4);

		// Each of the four rows gets one fifteenth of the screen height in pixels, using integer
		// division. For example, a height of 1920 gives rows of 1920 / 15 = 128 px, while 1280 /
		// 15 truncates to 85 px.
		Double height = (double) mDisplay.heightPixels;
		DecimalFormat grouping = new DecimalFormat("0");
		int certHeight = Integer.parseInt(grouping.format(height));

		params = lay1.getLayoutParams();
		params.height = certHeight / 15;
		lay1.setLayoutParams(params);

		params = lay2.getLayoutParams();
		params.height = certHeight / 15;
		lay2.setLayoutParams(params);

		params = lay3.getLayoutParams();
		params.height = certHeight / 15;
		lay3.setLayoutParams(params);

		params = lay4.getLayoutParams();
		params.height = certHeight / 15;
		lay4.setLayoutParams(params);
		nameText = (EditText) findViewById(R.id.tourist_admin_tourist_name);
		regionTextView = (TextView) findViewById(R.id.tourist_admin_tourist_regionId);
		typeTextView = (TextView) findViewById(R.id.tourist_admin_tourist_typeId);
		levelTextView = (TextView) findViewById(R.id.tourist_admin_tourist_levelId);
		// Prefills the views from the caller's extras, so reopening the screen shows the filter
		// that was passed in.
		nameText.setText(getIntent().getStringExtra("name"));
		regionTextView.setText(getIntent().getStringExtra("regionName"));
		typeTextView.setText(getIntent().getStringExtra("typeName"));
		levelTextView.setText(getIntent().getStringExtra("levelName"));
		regionId = getIntent().getStringExtra("regionId");
		typeId = getIntent().getStringExtra("typeId");
		levelId = getIntent().getStringExtra("levelId");
		commit = (Button) findViewById(R.id.tourist_commit);
		reset = (LinearLayout) findViewById(R.id.reset);

		// Clears only the local fields and the four views. Nothing goes back to the caller until
		// commit is pressed.
		reset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				regionId = "";
				levelId = "";
				name = "";
				typeId = "";
				regionIdName = "";
				levelIdName = "";
				typeIdName = "";
				ConstantList.setTextViewNull(nameText);
				ConstantList.setTextViewNull(regionTextView);
				ConstantList.setTextViewNull(typeTextView);
				ConstantList.setTextViewNull(levelTextView);
			}
		});
		// Request codes 1, 2 and 3 tell onActivityResult which picker replied. Each picker must
		// answer with a result code equal to its request code, or its choice is ignored.
		lay2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TouristSearchActivity.this, RegionActivity.class);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
		});
		lay3.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TouristSearchActivity.this, TypeActivity.class);
				intent.putExtra("objType", objType);
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		lay4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TouristSearchActivity.this, LevelActivity.class);
				intent.putExtra("objType", objType);
				startActivityForResult(intent, 3);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
		});

		commit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent();
				intent.putExtra("typeId", typeId);
				// Ids come from the fields set by the caller and the pickers, while the name and
				// display names are read from the views when commit is pressed.
				intent.putExtra("name", nameText.getText().toString());
				intent.putExtra("levelId", levelId);
				intent.putExtra("regionId", regionId);
				intent.putExtra("typeIdName", typeTextView.getText().toString());
				intent.putExtra("levelIdName", levelTextView.getText()
						.toString());
				intent.putExtra("regionIdName", regionTextView.getText()
						.toString());
				// The caller has to check for result code 1. The ids can still be null here if
				// neither the caller nor a picker supplied them.
				setResult(1, intent);
				finish();
				overridePendingTransition(R.anim.anim_window_close_in,
						R.anim.anim_window_close_out);
			}
		});

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A picker that finishes without setting a result delivers null data, so the current
		// selection is kept.
		if (data == null)
			return;
		switch (requestCode) {
		case 1:
			if (resultCode == 1) {
				regionId = data.getStringExtra("regionId");
				regionTextView.setText(data.getStringExtra("name"));
				regionIdName = data.getStringExtra("name");
			}
			break;
		case 2:
			// TypeActivity replies with code 2 and the extras typeId and name, which is what this
			// branch reads.
			if (resultCode == 2) {
				typeId = data.getStringExtra("typeId");
				typeTextView.setText(data.getStringExtra("name"));
				typeIdName = data.getStringExtra("name");

			}
			break;
		case 3:
			if (resultCode == 3) {
				levelId = data.getStringExtra("levelId");
				levelTextView.setText(data.getStringExtra("name"));
				levelIdName = data.getStringExtra("name");
			}
			break;

		}
	}

	@Override
	protected void onPause() {
		// StatService is told about each pause and resume so it can track time spent on this
		// screen.
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(this);
		super.onResume();
	}

}
