/*
 * Lists the signed-in tourist's plans, page by page. loadData fetches the page numbered pageIndex
 * on a worker thread into planListResult and posts "1". The handler then puts a new
 * PlanListAdapter on the list, or shows a toast when the page is empty. Scrolling to the last row,
 * with at least pageIndex × 20 rows loaded, advances pageIndex and calls resultData. That method
 * appends the next page's rows to planListResult on the main thread and signals "2" to refresh the
 * adapter. Tapping a row opens PlanDetailActivity for that plan.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetPlanListDao;
import com.velrorex.tourist.override.PlanListAdapter;
import com.velrorex.tourist.vo.PlanListResult;
import com.velrorex.tourist.vo.PlanListVo;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class PlanActivity extends BaseActivity{
	PlanListResult planListResult;
	PlanListAdapter adapter;
	DisplayMetrics mDisplay;
	/**
	 * A 1-based page number sent to GetPlanListDao; only onScroll raises it.
	 */
	int pageIndex = 1;
	Handler mHandler;
	Context context = null;
	/**
	 * Shared between the worker thread in resultData and the scroll callback on the main thread;
	 * it stops paging once a page comes back empty.
	 */
	Boolean canLoadMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourist_plan);	
		context = this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		
		listView = (ListView)findViewById(R.id.plan_listView);
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				String sta = (String) msg.obj;
				// "1" comes from the first load and rebuilds the adapter; any other value, here
				// the "2" from resultData, only refreshes the existing adapter.
				if (sta.equals("1")) {
					// Null means the first load threw or returned nothing. alertMessage(context,
					// 1) is still called before returning, so it follows the alertMessage(context,
					// 0) made in loadData on this path too.
					if (planListResult == null) {
						alertMessage(context, 1);
						return;
					}
					if (planListResult.getLsPlanList() != null) {
						adapter = new PlanListAdapter(context,planListResult.
								getLsPlanList(), null, options, imageLoader, mDisplay);
						if (adapter != null && listView != null) {
							((ListView) listView).setAdapter(adapter);
						}
					}
					if (planListResult.getLsPlanList() != null
							&& planListResult.getLsPlanList().size() == 0) {
						Toast.makeText(PlanActivity.this, "没有相关数据！", Toast.LENGTH_SHORT).show();
					}
				} else {
					adapter.notifyDataSetChanged();
				}
				// Reached for both message kinds, after the list has been set or refreshed.
				alertMessage(context, 1);
			}
		};
		
		loadData();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each row view must carry a PlanListVo as its tag; its id becomes the planId
				// extra that PlanDetailActivity reads.
				PlanListVo item = (PlanListVo) view.getTag();
				Intent intent = new Intent();
				intent.putExtra("planId", item.id);
				intent.setClass(PlanActivity.this, PlanDetailActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			// load the next page of 20 once the last row is visible
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// With 20 rows from page 1, reaching the bottom gives 20 >= 1 × 20, so pageIndex
				// becomes 2 and page 2 is requested. Repeated scroll events at 20 rows then fail
				// 20 >= 40, so the same page is not requested twice. A first page of 15 rows never
				// triggers paging.
				if (firstVisibleItem + visibleItemCount == totalItemCount){
					if(totalItemCount >= pageIndex * 20 && canLoadMore){
						Toast.makeText(PlanActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
						pageIndex++;
						resultData();
					}
				}				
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
		alertMessage(context, 0);
		Thread thread = new Thread() {
			@Override
			public void run() {
				GetPlanListDao dao = new GetPlanListDao();
				try {
					planListResult = dao.getObject(
							ConstantList.user.getTouristId(), pageIndex);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		};
		thread.start();
	}
	
	public void resultData() {
		Thread thread = new Thread() {
			@Override
			public void run() {
				// Unlike loadData, this path does not call alertMessage; only the "loading" toast
				// in onScroll marks it.
				PlanListResult resultNew = null;
				GetPlanListDao dao = new GetPlanListDao();
				try {
					resultNew = dao.getObject(
							ConstantList.user.getTouristId(), pageIndex);
					// canLoadMore is cleared once a page comes back and set again only when that page had
					// rows, so an empty page stops further loading. If the call throws, canLoadMore keeps
					// its value.
					canLoadMore = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (resultNew != null && resultNew.getLsPlanList() != null) {
					if (resultNew.getLsPlanList().size() > 0) {
						final PlanListResult page = resultNew;
						// The rows are appended inside a Runnable posted to mHandler, so the
						// shared list is changed on the main thread before the adapter is
						// refreshed.
						mHandler.post(new Runnable() {
							public void run() {
								planListResult.getLsPlanList().addAll(page.getLsPlanList());
								mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
							}
						});
						canLoadMore = true;
					}
				}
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
