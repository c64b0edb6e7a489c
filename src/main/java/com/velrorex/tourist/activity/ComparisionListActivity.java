package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetComparisionListDao;
import com.velrorex.tourist.override.ComparisionListAdapter;
import com.velrorex.tourist.vo.ComparisionList;
import com.velrorex.tourist.vo.ComparisionListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.util.List;

public class ComparisionListActivity extends BaseActivity {
	Context context;
	Handler mHandler;
	LinearLayout leftBtn;
	ComparisionListActivity activity;
	int pageIndex = 1;
	Boolean canLoadMore = true;
	List<ComparisionList> lsComparision = null;
	DisplayMetrics mDisplay;
	Intent intent;
	ComparisionListAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tourist_comparision_list);
		context = this;
		activity = this;
		listView = (ListView) findViewById(R.id.listView);
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String status = (String) msg.obj;
				// Status "1" builds the adapter from the first page. A null or empty first page
				// sets no adapter; either way alertMessage(context, 1) closes the loading box.
				// Other statuses only redraw and need that adapter.
				if (status.equals("1")) {
					if (lsComparision == null) {
						Toast.makeText(context, "数据连接异常！", Toast.LENGTH_SHORT).show();
					} else if (lsComparision.size() == 0) {
						Toast.makeText(context, "没有查询到数据！", Toast.LENGTH_SHORT).show();
					}else {
						// mDisplay is already filled here. The handler runs on the main thread
						// only after onCreate has returned, and onCreate fills mDisplay after
						// loadData.
						adapter = new ComparisionListAdapter(context, activity, lsComparision, mDisplay);
						if (adapter != null && listView != null) {
							((ListView) listView).setAdapter(adapter);
						}
					}
					alertMessage(context, 1);
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		
		};
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// load the next page once the bottom of a full page of 20 items is reached
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					// Page 1 with 20 rows gives 20 >= 20 and requests page 2. A short page of 12
					// rows leaves 32 < 40 and stops further requests.
					if ((totalItemCount >= pageIndex * 20) && canLoadMore ) {
						pageIndex += 1;
						resultData();
						Toast.makeText(ComparisionListActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
					}
				}

			}
		});
	
		loadData();
		mDisplay = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	public void loadData() {
		alertMessage(context, 0);

		new Thread() {
			@Override
			public void run() {
				ComparisionListResult reGetResult;
				GetComparisionListDao dao = new GetComparisionListDao();
				try {
					reGetResult = dao.getObject( pageIndex);
					lsComparision = reGetResult.getLsComparision();
					// If the request throws, lsComparision stays null and the catch posts the message.
					mHandler.obtainMessage(1, "1").sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.obtainMessage(1, "1").sendToTarget();
				}
			};

		}.start();
	}

	public void resultData() {
		new Thread() {
			@Override
			public void run() {
				List<ComparisionList> reGetCom = null;
				GetComparisionListDao dao = new GetComparisionListDao();
				try {
					ComparisionListResult reGetResult = dao.getObject( pageIndex);
					reGetCom = reGetResult.getLsComparision();
					// canLoadMore becomes false once a page arrives and returns to true only after a
					// non-empty page is appended, so an empty page ends paging.
					canLoadMore = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (reGetCom != null) {
					if (reGetCom.size() > 0) {
						// The rows are added and announced on the main thread, so the list never
						// meets rows it was not told of.
						final List<ComparisionList> page = reGetCom;
						mHandler.post(new Runnable() {
							public void run() {
								lsComparision.addAll(page);
								mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
							}
						});
						canLoadMore = true;
					}
				}
			};
		}.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}

}
