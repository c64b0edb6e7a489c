package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.AtdListDao;
import com.velrorex.tourist.override.AtdListAdapter;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.util.List;
import java.util.Map;

/**
 * Lists attendance records for the current tourist, pageRows rows per page. The title, lateSts and
 * earlySts filters go to AtdSearchActivity and come back from it.
 */
public class AtdAttendanceListActivity extends BaseActivity {
	AtdListAdapter adapter;
	Context context;
	LinearLayout findBtn;
	LinearLayout leftBtn;
	Handler mHandler;
	/**
	 * 当前页面索引
	 */
	int pageIndex = 1;
	/**
	 * 每页记录数
	 */
	int pageRows = 20;
	/**
	 * 搜索标题
	 */
	String title = "";
	/**
	 * 早退搜索
	 */
	String earlySts = "";
	/**
	 * 迟到搜索
	 */
	String lateSts = "";
	/**
	 * 分页加载标记
	 */
	Boolean canLoadMore = true;
	Map map = null;
	List<Map<String, Object>> list = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.atd_list);
		context = this;
		listView = (ListView) findViewById(R.id.atdListView);
		// Message obj "1" means a first page has been loaded into a new list, so the adapter is
		// rebuilt. Any other obj means rows were appended to the list the adapter already holds,
		// so a notify is enough. Both paths end with alertMessage(context, 1), which pairs with
		// alertMessage(context, 0) in GetListData.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.obj.equals("1")) {
					// Null when the first query threw or the DAO returned null; no adapter is
					// built then.
					if (list == null) {
						Toast.makeText(AtdAttendanceListActivity.this, "数据连接异常！",
								Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);
						return;

					}
					// An empty result still gets an adapter, so rows from an earlier search are
					// cleared.
					if (list.size() == 0) {
						Toast.makeText(AtdAttendanceListActivity.this, "没有相关数据！",
								Toast.LENGTH_SHORT).show();

					}
					adapter = new AtdListAdapter(context, list);
					if (adapter != null && listView != null) {
						listView.setAdapter(adapter);
					}
				} else {
					// 记得通知 listview，让数据真正与listview 绑定一下
					adapter.notifyDataSetChanged();
				}
				alertMessage(context, 1);
			}
		};
		GetListData();
		// listView滚动事件
		listView.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Loads the next page only when the last row is visible and every loaded page was
				// full, and only while canLoadMore is set. For example, 20 rows on page 1 passes 20 >=
				// 1*20, but a short first page of 15 rows does not. pageIndex is raised here,
				// before the worker thread reads it.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount
						&& totalItemCount >= (pageIndex * pageRows)
						&& AtdAttendanceListActivity.this.canLoadMore) {
					pageIndex++;
					resultData();
					Toast.makeText(AtdAttendanceListActivity.this, "正在加载...",
							Toast.LENGTH_SHORT).show();
				}
			}

		});

		findBtn = (LinearLayout) findViewById(R.id.findBtn);
		findBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intents = new Intent();
				intents.setClass(AtdAttendanceListActivity.this,
						AtdSearchActivity.class);
				// Passes the current filters so the search screen can prefill them.
				intents.putExtra("title", title);
				intents.putExtra("lateSts", lateSts);
				intents.putExtra("earlySts", earlySts);
				startActivityForResult(intents, 1);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				AtdAttendanceListActivity.this.finsh();
			}
		});
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	/**
	 * 获取列表数据
	 */
	public void GetListData() {
		alertMessage(context, 0);
		Thread thread = new Thread() {
			public void run() {
				AtdListDao dao = new AtdListDao();
				try {
					list = dao.getObject(ConstantList.user
							.getTouristId(),
							pageIndex, title, pageRows, lateSts,
							earlySts);
				} catch (Exception e) {
					list = null;
					e.printStackTrace();
				}
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		};
		thread.start();
	}

	/**
	 * 分页记录数据
	 */
	public void resultData() {
		// The rows this page follows; a search meanwhile replaces them, and the page is dropped.
		final List<Map<String, Object>> shown = list;
		Thread thread = new Thread() {
			public void run() {
				List<Map<String, Object>> resultlist = null;
				// canLoadMore is set back to true only when a non-empty page arrives. An empty or failed
				// page leaves paging off until a new search resets canLoadMore.
				canLoadMore = false;
				AtdListDao dao = new AtdListDao();
				try {
					resultlist = dao.getObject(ConstantList.user
							.getTouristId(),
							pageIndex, title, pageRows, lateSts,
							earlySts);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (resultlist != null && resultlist.size() > 0) {
					// Appends to the same list object the adapter holds, which is why message "2"
					// only notifies. Both happen on the main thread, so the list never meets rows
					// it was not told of.
					final List<Map<String, Object>> page = resultlist;
					mHandler.post(new Runnable() {
						public void run() {
							if (shown == null || list != shown)
								return;
							list.addAll(page);
							// 记得通知 listview，让数据真正与listview 绑定一下
							mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
						}
					});
					canLoadMore = true;
				}
			}
		};
		thread.start();
	}

	/**
	 * A search result restarts at page 1 with paging re-enabled, then replaces the list. Returning
	 * without RESULT_OK or without data keeps the old filters and rows.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (data != null) {
			switch (requestCode) {
			case 1:

				if (resultCode == RESULT_OK) {
					title = data.getStringExtra("title");
					lateSts = data.getStringExtra("lateSts");
					earlySts = data.getStringExtra("earlySts");
					pageIndex = 1;
					canLoadMore = true;
					GetListData();
				}

				break;
			default:
				break;
			}
		}
	}

	protected void onPause() {
		StatService.onPause(context);
		super.onPause();
	}

	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}

}
