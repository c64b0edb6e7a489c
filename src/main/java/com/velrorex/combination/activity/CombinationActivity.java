/*
 * Shows a paged list of combinations that CombinationDao fetches on background threads, with each
 * result handed back to the main thread through mHandler. onCreate wires up the list, the search
 * and back buttons, and starts the first load through initData. Scrolling to the end calls
 * resultData, which appends the next page to the same list object the adapter shows. The search
 * screen returns filter values, which onActivityResult copies into the private intent field that
 * every DAO call reads, and then the list reloads from page one. The UI thread and the worker
 * threads share result and pageIndex.
 */
package com.velrorex.combination.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.combination.dao.CombinationDao;
import com.velrorex.combination.override.CombinationListAdapter;
import com.velrorex.combination.vo.CombinationListItem;
import com.velrorex.combination.vo.CombinationListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CombinationActivity extends BaseActivity {
	Context context;
	DisplayMetrics mDisplay;
	Intent intent;
	LayoutInflater inflater;
	Thread thread;
	Handler mHandler;
	View view;
	LinearLayout searchBtn;// 组合搜索按钮
	LinearLayout closeBtn;// 返回按钮
	CombinationListAdapter adapter;// 组合adapter
	CombinationListResult result;// 组合result封装
	String tourid;// 地点id
	int scrollViewY;
	int indexPage = 1;// 显示页码
	/**
	 * Advanced by onScroll before each extra fetch and reset to 1 when new filters arrive; it also
	 * sets how many rows onScroll needs before it fetches again.
	 */
	int pageIndex = 1;// 调用接口第几页
	Boolean canLoadMore = true;// 防止重复调用接口
	Map<String, String> map = null;// 记忆搜索条件

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.view = (View) LayoutInflater.from(CombinationActivity.this)
				.inflate(R.layout.combination_list, null);
		setContentView(view);
		this.context = this;
		// Holds the current filter values as extras; it starts with none, so getStringExtra
		// returns null for each filter until a search result fills it.
		this.intent = new Intent();
		// Seeds seven filter keys with empty strings before the search screen is ever opened.
		map = new HashMap<String, String>();
		map.put("names", "");
		map.put("type", "");
		map.put("typeName", "");
		map.put("priceType", "");
		map.put("priceTypeName", "");
		map.put("disType", "");
		map.put("disTypeName", "");
		// 获取手机高宽
		mDisplay = new DisplayMetrics();
		tourid = getIntent().getStringExtra("tourid");
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		inflater = LayoutInflater.from(this);
		// 进入搜索组合页面
		searchBtn = (LinearLayout) findViewById(R.id.combination_search);
		searchBtn.setOnClickListener(new SearchBtnLinser());
		// A passed place ID pins the list to that place: the search button is recoloured and
		// disabled, and its icon is cleared.
		if (!tourid.equals("")) {
			searchBtn.setBackgroundResource(R.color.topbar_color);
			searchBtn.setEnabled(false);
			ImageView img = (ImageView) findViewById(R.id.main_chazhao);
			img.setImageDrawable(null);
		}
		listView = (ListView) findViewById(R.id.combination_list_view);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Each row view carries its CombinationListItem as its tag; that item's
				// combinationId is handed to the detail screen.
				CombinationListItem info = (CombinationListItem) arg1.getTag();
				Intent intent = new Intent();
				intent.putExtra("combinationId", info.combinationId);
				intent.setClass(CombinationActivity.this,
						CombinationInfoActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// obj "1" marks a fresh load from initData, which rebuilds the adapter; any other
				// value, sent as "2" by resultData, only refreshes the adapter after rows were
				// appended in place.
				if (((String) msg.obj).equals("1")) {
					// result is still null when the DAO call threw, on the first load or after
					// onActivityResult cleared it, so this reports a connection error and closes
					// the loading wheel.
					if (result == null) {
						Toast.makeText(context, "数据连接异常！", Toast.LENGTH_SHORT)
								.show();
						alertMessage(context, 1);
					} else {
						if (result.getLsCombination().size() == 0) {
							Toast.makeText(context, "没有查询到数据！",
									Toast.LENGTH_SHORT).show();
						}
						// The adapter is built on the result's own list object, which is the same
						// list that resultData later appends to.
						adapter = new CombinationListAdapter(context, result
								.getLsCombination(), null, options,
								imageLoader, mDisplay, animateFirstListener);
						if (adapter != null && listView != null) {
							((ListView) listView).setAdapter(adapter);
						}
						alertMessage(context, 1);
					}
				} else {
					adapter.notifyDataSetChanged();
				}
			}
		};
		((ListView) listView)
				.setOnScrollListener(new AbsListView.OnScrollListener() {

					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {

					}

					@Override
					public void onScroll(AbsListView view,
							int firstVisibleItem, int visibleItemCount,
							int totalItemCount) {
						// Fires when the last row is visible and the list holds at least
						// pageIndex*20 rows; for example, 40 rows on page 1 gives 40 >= 20, so
						// pageIndex becomes 2 and page 2 is fetched.
						if (firstVisibleItem + visibleItemCount == totalItemCount
								&& (totalItemCount >= pageIndex * 20)) {
							Toast.makeText(
									CombinationActivity.this,
									 "正在加载..",
									Toast.LENGTH_SHORT).show();
							// Incremented before resultData starts its thread, so the worker reads
							// the new page number.
							pageIndex++;
							resultData();
						}
					}

				});
		// 列表项回收时释放图片
		((ListView) listView)
				.setRecyclerListener(new AbsListView.RecyclerListener() {
					@Override
					public void onMovedToScrapHeap(View view) {
						if (view != null) {
							if (view.getTag() != null) {
								CombinationListItem holder = (CombinationListItem) view
										.getTag();
								// Drops the bitmap of a row moved to the scrap heap, so its memory
								// can be reclaimed before the view is reused.
								holder.image.setImageBitmap(null);
								System.gc();
							}
						}
					}
				});
		// 返回按钮
		closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		initData();
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	/**
	 * 第一次加载
	 */
	public void initData() {
		// 加载滚轮
		alertMessage(context, 0);
		// 开启线程调用接口
		new Thread() {
			// On failure the exception is only printed and result keeps its old value; the message
			// is sent either way, so the handler always closes the loading wheel.
			public void run() {
				CombinationDao combinationDao = new CombinationDao();
				try {
					result = combinationDao.getObject(tourid, "40",
							intent.getStringExtra("names"), intent
									.getStringExtra("type"), intent
									.getStringExtra("priceType"), intent
									.getStringExtra("disType"), pageIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}

				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}

	/**
	 * 滚动条调用
	 */
	public void resultData() {
		// The rows this page follows; a filter change meanwhile replaces them, and the page is dropped.
		final CombinationListResult shown = result;
		Thread thread = new Thread() {
			public void run() {
				// Unlike initData, this load writes to a local variable, so a failed or empty page
				// leaves the shown list untouched and sends nothing.
				CombinationListResult resultNew = null;
				CombinationDao combinationDao = new CombinationDao();
				try {
					resultNew = combinationDao.getObject(tourid, "40", intent
							.getStringExtra("names"), intent
							.getStringExtra("type"), intent
							.getStringExtra("priceType"), intent
							.getStringExtra("disType"), pageIndex);
					canLoadMore = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (resultNew != null && resultNew.getLsCombination() != null
						&& resultNew.getLsCombination().size() > 0) {
					// Appends to the list the adapter already shows, then refreshes it, both on the
					// main thread, so the list never meets rows it was not told of.
					final CombinationListResult page = resultNew;
					mHandler.post(new Runnable() {
						public void run() {
							// Skips the page if the first load never succeeded, or if
							// onActivityResult has since cleared or replaced result.
							if (shown == null || result != shown)
								return;
							result.getLsCombination().addAll(page.getLsCombination());
							// Calls handleMessage directly instead of sending the message, so the
							// refresh runs in this same main-thread step right after addAll.
							mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
						}
					});
					canLoadMore = true;
				}
			}
		};
		thread.start();
	}

	// 返回
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 回传结果
		if (resultCode == RESULT_OK) {
			// Cleared first, so a page still in flight from resultData no longer matches its
			// captured list and is dropped.
			result = null;
			// The search screen returns its filter map under "info"; its four filter values move
			// into the intent field that both DAO calls read.
			map = (Map<String, String>) data.getSerializableExtra("info");
			this.intent.putExtra("names", map.get("names").toString());
			this.intent.putExtra("type", map.get("type").toString());
			this.intent.putExtra("priceType", map.get("priceType").toString());
			this.intent.putExtra("disType", map.get("disType").toString());
			// New filters restart paging at page 1 before the reload.
			pageIndex = 1;
			initData();
			canLoadMore = true;
		}
	}

	// 进入刷选
	class SearchBtnLinser implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// Reuses the intent that launched this activity and adds the current filter map under
			// "info" for the search screen; request code 1 brings that screen's answer back to
			// onActivityResult.
			Intent inte = getIntent();
			Bundle bundle = new Bundle();
			bundle.putSerializable("info", (Serializable) map);
			inte.putExtras(bundle);
			inte.setClass(CombinationActivity.this, CombinationSearch.class);
			startActivityForResult(inte, 1);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	// 进入详图
	class listItemClick implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			intent.putExtra("combinationId", v.getTag().toString());
			intent.setClass(CombinationActivity.this,
					CombinationInfoActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	}

	@Override
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

	// 统计
	@Override
	protected void onPause() {
		// Paired with StatService.onResume below, so the page statistics bracket the time this
		// screen is visible.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
