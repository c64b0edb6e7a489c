/*
 * Shows the signed-in tourist's point totals and a paged list of point records. onCreate builds
 * mHandler and then calls loadData, which fetches page 1 on a worker thread. The handler then
 * fills the three score fields and attaches the adapter. When the list is scrolled to its end and
 * the last page looked full, pageIndex goes up and resultData fetches the next page. The new rows
 * are appended to the list already on screen, and the handler is rerun with "2" so the adapter
 * redraws. alertMessage is called with 0 before the first request and with 1 in the handler.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetItgDetailListDao;
import com.velrorex.tourist.override.InegralListAdapter;
import com.velrorex.tourist.vo.ItgDetailListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

/**
 * 积分界面
 */
public class IntegralActivity extends BaseActivity {

	/**
	 * 已有积分
	 */
	TextView surplusItgScore;

	/**
	 * 总积分
	 */
	TextView totalItgScore;


	/**
	 * 已用积分
	 */
	TextView useItgScore;
	
	/**
	 * 用来获取屏幕宽度和高度
	 */
	DisplayMetrics mDisplay;

	/**
	 * 用来动态显示用户积分明细信息
	 */
	ItgDetailListResult itgDetailListResult;

	/**
	 * 接收子线程的请求数据
	 */
	Handler mHandler;

	/**
	 * 用来显示积分明细信息
	 */
	InegralListAdapter adapter;

	/**
	 * 当前页
	 */
	int pageIndex = 1;
	/**
	 * 上下文对象
	 */
	Context context = null;

	/**
	 * resultData clears this after a page comes back and sets it again only when that page had
	 * rows. One empty page therefore ends loading for good, while a request that throws leaves the
	 * flag unchanged.
	 */
	Boolean canLoadMore = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_integral);
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		listView = (ListView) findViewById(R.id.integral_listView);
		surplusItgScore = (TextView) findViewById(R.id.surplusItgScore);
		totalItgScore = (TextView) findViewById(R.id.totalItgScore);
		useItgScore = (TextView) findViewById(R.id.useItgScore);
		
		// 上下文对象
		context = this;
		// Runs on the main thread. msg.obj picks the branch: "1" comes from loadData and "2" from
		// resultData.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// "1"为首次加载，其他为加载更多
				if (((String) msg.obj).equals("1")) {
					// A failed first request leaves the result null; the progress display is
					// closed and nothing else is shown.
					if (itgDetailListResult == null) {
						alertMessage(context, 1);
						return;
					}
					// 动态显示服务器的积分明细信息
					if (itgDetailListResult.getLsItgDetail() != null) {
						surplusItgScore.setText(itgDetailListResult
								.getSurplusItgScore());
						totalItgScore.setText(itgDetailListResult
								.getTotalItgScore());
						useItgScore.setText(itgDetailListResult
								.getUseItgScore());
						adapter = new InegralListAdapter(context,
								itgDetailListResult.getLsItgDetail(), null,
								options, imageLoader, mDisplay);
						if (adapter != null) {
							if (listView != null) {
								((ListView) listView).setAdapter(adapter);
							}
						}
					} else {
						Toast.makeText(IntegralActivity.this, "数据连接异常！",
								Toast.LENGTH_SHORT).show();
					}
					// An empty list still gets the scores and an adapter; this extra toast tells
					// the user there are no records.
					if (itgDetailListResult.getLsItgDetail() != null
							&& itgDetailListResult.getLsItgDetail().size() == 0) {
						Toast.makeText(IntegralActivity.this, "没有相关数据！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// resultData has already appended the rows to the list in itgDetailListResult,
					// so this only asks the adapter to redraw.
					adapter.notifyDataSetChanged();
				}
				// 卸载进度条
				alertMessage(context, 1);
			}
		};

		// Must follow the creation of mHandler, because the worker thread sends its message there.
		loadData();

		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Fires when the last row is visible. If page 1 returned 20 rows, 20 >= 1*20 holds
				// and page 2 is requested. If page 1 returned 15 rows, 15 < 20 fails and nothing
				// more loads.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					if (totalItemCount >= pageIndex * 20) {
						if (canLoadMore) {
							Toast.makeText(IntegralActivity.this, "正在加载...",
									Toast.LENGTH_SHORT).show();
							// Raised before the thread starts, because the worker reads pageIndex
							// when it builds the request.
							pageIndex = pageIndex + 1;
							resultData();
						}
					}
				}

			}
		});

		// 点击左边来返回
		LinearLayout leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	/**
	 * 积分明细主界面请求数据
	 */
	public void loadData() {
		// 加载显示进度条
		alertMessage(context, 0);
		Thread thread = new Thread() {
			public void run() {

				GetItgDetailListDao itgDetailLsDao = new GetItgDetailListDao();
				try {
					// An exception leaves itgDetailListResult unchanged, which is null on the
					// first load, and the message below is sent either way.
					itgDetailListResult = itgDetailLsDao.getObject(
							ConstantList.user.getTouristId(), pageIndex);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		};
		thread.start();
	}

	/**
	 * 积分明细加载更多请求数据
	 */
	public void resultData() {
		Thread thread = new Thread() {
			public void run() {
				// Only a non-null page with at least one row reaches the handler; a failed or
				// empty fetch sends nothing.
				ItgDetailListResult resultNew = null;
				GetItgDetailListDao itgDetailLsDao = new GetItgDetailListDao();
				try {
					resultNew = itgDetailLsDao.getObject(
							ConstantList.user.getTouristId(), pageIndex);
					canLoadMore = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (resultNew != null) {
					if (resultNew.getLsItgDetail() != null
							&& resultNew.getLsItgDetail().size() > 0) {
						final ItgDetailListResult page = resultNew;
						// The merge is posted to the main thread so the list behind the adapter
						// changes there. handleMessage is then called directly rather than through
						// the message queue.
						mHandler.post(new Runnable() {
							public void run() {
								itgDetailListResult.getLsItgDetail().addAll(
										page.getLsItgDetail());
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
		// Reports the page pause to Baidu Mobile Stats before the base class handles onPause.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
