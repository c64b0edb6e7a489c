/*
 * Shows one plan and its detail rows. loadData reads the planId extra set by PlanActivity and
 * fetches the plan with GetPlanDao on a worker thread into planResult, then posts "1" to mHandler.
 * On the main thread, the handler shows the plan name and, when the plan has at least one detail
 * row, puts a PlanDetailListAdapter on the list. Tapping a row opens MainActivity with that row's
 * id as the tourId extra.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.tourist.dao.GetPlanDao;
import com.velrorex.tourist.override.PlanDetailListAdapter;
import com.velrorex.tourist.vo.PlanDetailVo;
import com.velrorex.tourist.vo.PlanResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class PlanDetailActivity extends BaseActivity{
	Context context;
	PlanDetailListAdapter adapter;
	/**
	 * Written by the loadData worker and read by mHandler once the message arrives; it stays null
	 * if the call threw.
	 */
	PlanResult planResult;
	DisplayMetrics mDisplay;
	TextView name_text;
	Handler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourist_plan_detail);
		
		context = this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);	
		
		listView = (ListView)findViewById(R.id.plain_detail_listView);
		name_text = (TextView) findViewById(R.id.name_text);
		
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				String sta = (String) msg.obj;
				// loadData, the only sender in this activity, always posts "1".
				if (sta.equals("1")) {
					if (planResult == null) {
						// A failed or empty load leaves the screen blank, with no message to the
						// user.
						return;
					}
					if (planResult.getPlan() != null) {
						name_text.setText("计划名称："+planResult.getPlan().getName().toString());
					}
					if (planResult.getPlan() != null && planResult.getPlan().getLsPlanDtl() != null) {
						// A plan with no detail rows shows only its name and leaves the list
						// without an adapter.
						if (planResult.getPlan().getLsPlanDtl().size() > 0) {
							adapter = new PlanDetailListAdapter(context, planResult.getPlan()
									.getLsPlanDtl(), null, options, imageLoader, mDisplay);
							if (adapter != null && listView != null) {
								((ListView) listView).setAdapter(adapter);
							}
						}
					}
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		};
		
		loadData();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each row view must carry a PlanDetailVo as its tag; its id goes to MainActivity
				// as tourId.
				PlanDetailVo item = (PlanDetailVo) view.getTag();
				Intent intent = new Intent();
				intent.putExtra("tourId", item.id);
				intent.setClass(PlanDetailActivity.this, MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();
			}			
		});
		
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}
	
	public void loadData() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				GetPlanDao dao = new GetPlanDao();
				try {
					// The extra is read on the worker thread from the Intent that started this
					// activity.
					planResult = dao.getObject(getIntent().getStringExtra("planId"));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		};
		thread.start();
	}
	
	@Override
	protected void onPause() {
		// The Baidu StatService pause and resume calls are paired so that time on this screen is
		// tracked.
		StatService.onPause(context);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
