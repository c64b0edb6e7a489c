/*
 * Menu screen for the tourist administration section: six tiles each start their own list
 * activity, and a close button calls finsh(). Every tile uses a touch listener that navigates only
 * on ACTION_UP, and only when valiNet finds a network. Without a connection the user gets a toast
 * and stays on this screen. Each check happens at release time, so no state carries over between
 * taps.
 */
package com.velrorex.touristadmin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.overridecontrol.BaseActivity;

public class TouristAdminActivity extends BaseActivity {

	int pageIndex = 1;
	int pageRows = 20;
	String title = "";
	String earlySts = "";
	String lateSts = "";
	LinearLayout.LayoutParams lPMax;
	LinearLayout.LayoutParams lPMin;
	Boolean canLoadMore = true;
	Context context;
	LinearLayout close_Btn;

	Handler mHandler;
	
	LinearLayout tourist_admin_tourist;

	LinearLayout tourist_admin_scenery;

	LinearLayout tourist_admin_hotel;

	LinearLayout tourist_admin_tour;

	LinearLayout tourist_admin_admin;

	LinearLayout tourist_admin_oneday;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.touristadmn_admin);
		context = this;
		

			

		

		// 关闭模块

		close_Btn = (LinearLayout) findViewById(R.id.close_btn);
		// The close button uses a plain click listener, unlike the tiles below, which handle raw
		// touches.
		close_Btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finsh();
			}
		});

		// 旅行社模块
		
		LinearLayout tourist_admin_tourist = (LinearLayout) findViewById(R.id.tourist_admin_tourist);
		// The listener returns true for every event, so the tile consumes the whole gesture and
		// its ACTION_UP arrives here. ACTION_DOWN is taken with no action, and the target opens on
		// release. The five tiles below repeat this pattern with a different target activity.
		tourist_admin_tourist.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				} else {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// valiNet returns true when the network is missing, so the negation means
						// proceed only when connected.
						if (!valiNet()) {
							Intent youji = new Intent();
							youji.setClass(TouristAdminActivity.this, TouristActivity.class);
							TouristAdminActivity.this.startActivity(youji);
							overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						}

					}
				}

				return true;
			}

		});
		LinearLayout tourist_admin_scenery = (LinearLayout) findViewById(R.id.tourist_admin_scenery);
		tourist_admin_scenery.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				} else {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (!valiNet()) {
							Intent youji = new Intent();
							youji.setClass(TouristAdminActivity.this, SceneryActivity.class);
							TouristAdminActivity.this.startActivity(youji);
							overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						}

					}
				}

				return true;
			}

		});
		LinearLayout tourist_admin_hotel = (LinearLayout) findViewById(R.id.tourist_admin_hotel);
		tourist_admin_hotel.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				} else {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (!valiNet()) {
							Intent youji = new Intent();
							youji.setClass(TouristAdminActivity.this, HotelActivity.class);
							TouristAdminActivity.this.startActivity(youji);
							overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						}

					}
				}

				return true;
			}

		});

		// The guide tile, layout id tourist_admin_tour, opens GuideActivity on release.
		LinearLayout guide = (LinearLayout) findViewById(R.id.tourist_admin_tour);
		guide.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				} else {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (!valiNet()) {
							Intent youji = new Intent();
							youji.setClass(TouristAdminActivity.this, GuideActivity.class);
							TouristAdminActivity.this.startActivity(youji);
							overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						}

					}
				}

				return true;
			}

		});
		// The leader tile, layout id tourist_admin_admin, opens LeaderActivity on release.
		LinearLayout leader = (LinearLayout) findViewById(R.id.tourist_admin_admin);
		leader.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				} else {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (!valiNet()) {
							Intent youji = new Intent();
							youji.setClass(TouristAdminActivity.this, LeaderActivity.class);
							TouristAdminActivity.this.startActivity(youji);
							overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						}

					}
				}

				return true;
			}

		});
		// The one-day tile opens OneDayActivity with the same release-to-open handling.
		LinearLayout tourist_admin_oneday = (LinearLayout) findViewById(R.id.tourist_admin_oneday);
		tourist_admin_oneday.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
				} else {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						if (!valiNet()) {
							Intent oneDay = new Intent();
							oneDay.setClass(TouristAdminActivity.this, OneDayActivity.class);
							TouristAdminActivity.this.startActivity(oneDay);
							overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
						}

					}
				}

				return true;
			}

		});

	}

	/**
	 * Returns true, meaning blocked, when isNetworkAvailable reports no network, after showing a
	 * toast. It returns false when the caller may navigate. It is checked on every release, so a
	 * connection restored later lets the next tap through.
	 */
	public Boolean valiNet() {
		
		Boolean b = false;
		if (!isNetworkAvailable(context)) {
			Toast.makeText(TouristAdminActivity.this, "无网络，无法使用功能。",
					Toast.LENGTH_SHORT).show();
			b = true;
		}
		
	    return b;
	}


	// 统计代码
	protected void onPause() {
		// Reports pause and resume to Baidu Mobile Stats for usage statistics.
		StatService.onPause(context);
		super.onPause();
	}

	protected void onResume() {
		StatService.onResume(context);

		super.onResume();
	}
}
