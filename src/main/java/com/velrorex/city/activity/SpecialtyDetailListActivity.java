/*
 * Shows a paged list of tours for the specialty id passed in the intent. loadData fetches page 1
 * on a worker thread and sends message "1" to mHandler, which builds the adapter on the main
 * thread. Scrolling to the end of a full page increments pageIndex and calls resultData, which
 * fetches the next page, appends it on the main thread and refreshes the adapter. Tapping a row
 * opens MainActivity with that row's tourId. mHandler must exist before loadData runs, because the
 * worker posts to it.
 */
package com.velrorex.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AbsListView.RecyclerListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.city.dao.GetSpecialtyTourListDao;
import com.velrorex.city.override.SpecialtyDetailListAdapter;
import com.velrorex.city.vo.CityOneSpecialtyListItem;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.main.vo.TourCircum;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.util.List;

/**
 * 同城推荐--旅游详情（列表）
 * 
 */
public class SpecialtyDetailListActivity extends BaseActivity {
	Context context;

	/**
	 * Shared by the worker threads and the main thread: loadData replaces the list, and resultData
	 * appends to it only from a runnable on the main thread.
	 */
	List<TourCircum> specialtyTour = null;
	/**
	 * One-based page number handed to the DAO; onScroll raises it before each extra fetch.
	 */
	int pageIndex = 1;
	/**
	 * Gate for paging: resultData clears it as soon as its thread starts and restores it only when
	 * that page returned rows.
	 */
	Boolean canLoadMore = true;
	String getSpecialtyId;
	Intent searchIntent;
	SpecialtyDetailListAdapter adapter = null;
	DisplayMetrics mDisplay;
	Handler mHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_specialty_detail_list);
		context = this;


		// The specialtyId extra is required; if it is missing, getStringExtra returns null and
		// toString throws.
		getSpecialtyId = getIntent().getStringExtra("specialtyId").toString();
		listView = (ListView) findViewById(R.id.listView1);

		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				
				// "1" means a first load has finished; any other value (resultData uses "2") means
				// rows were appended to the existing list.
				String messageFlag=(String) msg.obj;

				if (messageFlag.equals("1")) {

					// loadData sends "1" even when the DAO throws, so a null list here means the
					// first fetch failed and no adapter is built.
					if (specialtyTour == null) {
						Toast.makeText(SpecialtyDetailListActivity.this,
								"数据连接异常！", Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);

						return;
					}
					// An empty result still gets an adapter, so the list simply shows no rows.
					if(specialtyTour.size()==0){
						Toast.makeText(context, "没有查询到数据！", Toast.LENGTH_SHORT).show();

					}

					// 列表适配器
					adapter = new SpecialtyDetailListAdapter(context,
							specialtyTour, options, imageLoader, mDisplay,
							animateFirstListener);

					if (adapter != null && listView != null) {
						((ListView) listView).setAdapter(adapter);
					}
				} else {
					adapter.notifyDataSetChanged();
				}

				alertMessage(context, 1);
			}
		};

		// 进入详细页面事件
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// Relies on every row view carrying a CityOneSpecialtyListItem tag.
				CityOneSpecialtyListItem item = (CityOneSpecialtyListItem) arg1
						.getTag();
				// 跳转页面
				Intent intent = new Intent();
				intent.putExtra("tourId", item.tourId);
				intent.setClass(SpecialtyDetailListActivity.this,
						MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);

			}
		});

		// 监听滑动
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Example: with pageIndex 1 and 20 rows, reaching the last row gives 20 >= 20, so
				// page 2 is fetched. If that page returns 15 rows, the total is 35, which is below
				// 40, so paging stops.
				if ((firstVisibleItem + visibleItemCount) == totalItemCount
						&& (totalItemCount >= 20 * pageIndex && canLoadMore)) {

					Toast.makeText(SpecialtyDetailListActivity.this, "正在加载...",
							Toast.LENGTH_SHORT).show();
					// Raised before resultData so the worker thread reads the new page number.
					pageIndex++;
					resultData();
				}

			}

		});
		final LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finsh();
			}
		});
		// 滑动释放内存
		listView.setRecyclerListener(new RecyclerListener() {

			@Override
			public void onMovedToScrapHeap(View view) {

				if (view != null) {

					// Views without a holder tag are skipped; otherwise the recycled row's bitmap
					// is dropped.
					if (view.getTag() == null) {
						return;
					}
					CityOneSpecialtyListItem item = (CityOneSpecialtyListItem) view
							.getTag();
					item.image.setImageBitmap(null);
					System.gc();
				}
			}
		});
		loadData();
		// 增加到Activity缓存
		SysApplication.getInstance().addActivity(this);
		// 增加到HANDLER缓存
		handlerLs.add(mHandler);

	}

	// 初次进入加载
	public void loadData() {
		alertMessage(context, 0);

		new Thread() {

			@Override
			public void run() {

				GetSpecialtyTourListDao dao = new GetSpecialtyTourListDao();
				try {

					specialtyTour = dao.getObject(getSpecialtyId, pageIndex);

					mHandler.obtainMessage(1, "1").sendToTarget();

				} catch (Exception e) {
					e.printStackTrace();
					// The same "1" message is sent on failure so the handler still runs and
					// reports the error with specialtyTour left null.
					mHandler.obtainMessage(1, "1").sendToTarget();
				}
			}
		}.start();
	}

	// 更多页面
	public void resultData() {

		new Thread() {

			@Override
			public void run() {
				List<TourCircum> resultspecialtyTour = null;

				// Blocks further scroll-triggered loads while this page is pending.
				canLoadMore = false;

				GetSpecialtyTourListDao dao = new GetSpecialtyTourListDao();
				try {

					resultspecialtyTour = dao.getObject(getSpecialtyId,
							pageIndex);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// A failed or empty page leaves canLoadMore false, so no more pages are requested
				// after it.
				if (resultspecialtyTour != null
						&& resultspecialtyTour.size() > 0) {

					// Rows are added and announced together on the main thread, so the list never
					// meets rows it was not told of.
					final List<TourCircum> page = resultspecialtyTour;
					mHandler.post(new Runnable() {
						public void run() {
							specialtyTour.addAll(page);
							// handleMessage is called directly, not sent, so the refresh runs in
							// the same runnable right after addAll; "2" selects the notify branch.
							mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
						}
					});

					canLoadMore = true;
				}

			}
		}.start();
	}

	// 百度统计
	@Override
	protected void onPause() {
		// Baidu stats pause and resume calls are paired with the activity lifecycle.
		StatService.onPause(context);

		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);

		super.onResume();
	}
}
