/*
 * Shows the current tourist's entries as a paged list of 20 rows per page, and opens the add
 * screen or an entry's detail screen. GetData loads page pageIndex on a worker thread into result
 * and posts "1". The handler then builds a new adapter over result's rows. Scrolling to the bottom
 * of a full page calls resultData, which appends the next page to the same row list and sends "2"
 * to refresh the adapter. pageIndex and canLoadMore are shared by the scroll listener and both
 * loaders, and a RESULT_OK from either child screen resets them to page 1 and reloads.
 */
package com.velrorex.tourist.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetDaqListDao;
import com.velrorex.tourist.override.DaqListAdapter;
import com.velrorex.tourist.vo.DaqListItem;
import com.velrorex.tourist.vo.DaqListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

/**
 * 功能：旅游信息列表
 */
public class DaqActivity extends BaseActivity {
	Context context;// 上下文
	DaqListResult result;
	DaqListAdapter adapter;
	/**
	 * 1-based number of the last page asked for; the scroll check compares the row count against
	 * pageIndex*20.
	 */
	int pageIndex=1;
	/**
	 * Cleared while a next-page load runs and set again only when that page brought rows, so an
	 * empty or failed page stops further scroll loads until a reload resets it.
	 */
	Boolean canLoadMore=true;
	DisplayMetrics mDisplay;
	LinearLayout layoutAdd;// 添加新旅游信息
	Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.daq_activity);
		
		context = this;
		
		mDisplay = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		
		layoutAdd = (LinearLayout) findViewById(R.id.layoutAdd);
		// 加载信息框
		alertMessage(context, 0);
		mHandler = new Handler() {

			public void handleMessage(Message msg) {
				String actionName = (String) msg.obj;
				// "1" means a fresh page-1 result; any other text, such as "2" from resultData,
				// means rows were appended to the list the current adapter already holds.
				if (actionName.equals("1")) {
					if (result == null) {
						Toast.makeText(DaqActivity.this, "数据连接异常！",
								Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);
						return;
					}
					// An empty result still gets an adapter below, so the list is replaced by an
					// empty one rather than left showing old rows.
					if (result.getLsDaq().size() == 0) {
						Toast.makeText(DaqActivity.this, "没有相关数据！",
								Toast.LENGTH_SHORT).show();
					}
						adapter = new DaqListAdapter(context, result.getLsDaq());
						if(adapter!=null && listView!=null){
							((ListView) listView).setAdapter(adapter);
						}
				} else {
					adapter.notifyDataSetChanged();
				}
				alertMessage(context, 1);
			}
		};

		// 信息列表
		listView = (ListView) findViewById(R.id.listView);
		// 列表点击事件
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Expects the clicked row's tag to be a DaqListItem; its Sts and daqId tell the
				// detail screen what to load and whether to offer editing.
				DaqListItem dl = (DaqListItem) arg1.getTag();
				Intent intent = new Intent(context, DaqActivityDetail.class);
				intent.putExtra("Sts", dl.Sts);
				intent.putExtra("daqId", dl.daqId);
				startActivityForResult(intent, 2);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		listView.setOnScrollListener(new OnScrollListener(){

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
				// 滚动到底部且当前页已满时加载下一页
				if (firstVisibleItem + visibleItemCount == totalItemCount
						 && totalItemCount >= pageIndex*20) {
					// Example: with pageIndex 1 and 20 rows, seeing rows 12 to 19 gives 12+8 == 20
					// and 20 >= 20, so page 2 is requested; if it brings 15 rows, 35 < 40 and no
					// further page is asked for.
					if(canLoadMore){
						pageIndex++;
						resultData();
						Toast.makeText(DaqActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		ViewGroup.LayoutParams lp = layoutAdd.getLayoutParams();
		// Example: on a 1920 px tall screen the add bar is 128 px high.
		lp.height = mDisplay.heightPixels / 15; // 高度设置为屏幕的1/15
		layoutAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();    
				Intent intent = new Intent();
				// result is whatever the last page-1 load returned, and it is null if none has
				// succeeded yet.
				bundle.putSerializable("info", result);
				intent.setClass(DaqActivity.this, DagAddActivity.class);
				intent.putExtras(bundle);
				// 新启动的Activity结束后，会执行原有Activity的onActivityResult方法
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// 返回按钮
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		// 加载信息列表
		GetData();
		SysApplication.getInstance().addActivity(this);// 将此Activity添加至Activity List中
		handlerLs.add(mHandler);
	}

	public void GetData() {
		new Thread() {
			@Override
			public void run() {
				GetDaqListDao dao = new GetDaqListDao();
				try {
					// Always asks for pageIndex, which onActivityResult resets to 1 before calling
					// here.
					result = dao
							.getObject(ConstantList.user.getTouristId(), "", "",pageIndex);
				} catch (Exception e) {
					Log.e("error", e.toString());
				}
				// Sent even when getObject threw; on a first load that leaves result null, and the
				// handler then reports the connection error and closes the loading box.
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}
	
	public void resultData() {
		// The result this page follows; a reload of page 1 meanwhile replaces it, and the page is dropped.
		final DaqListResult shown = result;
		new Thread() {
			@Override
			public void run() {
				DaqListResult r = null;
				canLoadMore=false;
				
				GetDaqListDao dao = new GetDaqListDao();
				try {
					// onScroll has already incremented pageIndex before this thread started, so
					// this fetches the next page.
					r = dao
							.getObject(ConstantList.user.getTouristId(),"", "", pageIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (r!=null&&r.getLsDaq().size()>0) {
					// The rows are added and announced on the main thread, so the list never meets
					// rows it was not told of.
					final DaqListResult page = r;
					mHandler.post(new Runnable() {
						public void run() {
							if (shown == null || result != shown)
								return;
							result.getLsDaq().addAll(page.getLsDaq());
							// Runs the "2" branch inline, so the adapter is notified and the
							// loading box closed right after addAll, in the same main-thread step.
							mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
						}
					});
					// Set from the worker right after posting, before the rows are actually
					// appended on the main thread.
					canLoadMore=true;
				}
			}
		}.start();
	}

	/**
	 * 新启动的Activity结束后，会执行原有Activity的onActivityResult方法，
	 * 在其中重新加载数据。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 is the add screen and request 2 the detail screen; both reload from page 1 on
		// RESULT_OK.
		switch (requestCode) {
		case 1:
			if (resultCode == Activity.RESULT_OK) {
				// 重新加载数据
				pageIndex=1;
				GetData();
				// Reopened because an earlier empty page may have left it false.
				canLoadMore=true;
				Toast.makeText(DaqActivity.this, "正在刷新数据...",Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			if (resultCode == Activity.RESULT_OK) {
				// 重新加载数据
				pageIndex=1;
				GetData();
				canLoadMore=true;
				Toast.makeText(DaqActivity.this, "正在刷新数据...",Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	@Override
	protected void onPause() {
		// 用于页面统计
		StatService.onPause(context);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		// 用于页面统计
		StatService.onResume(context);
		super.onResume();
	}
}
