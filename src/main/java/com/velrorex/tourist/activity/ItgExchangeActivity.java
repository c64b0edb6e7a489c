/*
 * Lists the signed-in tourist's points-exchange records page by page and opens a detail screen for
 * a tapped record. onCreate builds mHandler, and loadData then fetches page 1 on a worker thread
 * for the handler to attach to an ItgExchangeListAdapter. Scrolling to the end of a full page
 * raises pageIndex and calls resultData. resultData appends the next page's rows to the list
 * already shown and reruns the handler with "2". A row click reads the ItgExchangeItem from the
 * row's tag and sends its fields as a string list to ItgExchangeDetailActivity. alertMessage with
 * 0 in loadData is paired with alertMessage with 1 in the handler.
 */
package com.velrorex.tourist.activity;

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
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetItgExchangeListDao;
import com.velrorex.tourist.override.ItgExchangeListAdapter;
import com.velrorex.tourist.vo.ItgExchangeItem;
import com.velrorex.tourist.vo.ItgExchangeListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来记录积分兑换信息
 */
public class ItgExchangeActivity extends BaseActivity {

	/**
	 * 接受子线程的请求数据
	 */
	Handler mHandler;

	/**
	 * 用来显示积分兑换信息
	 */
	ItgExchangeListAdapter adapter;

	/**
	 * 用来存储数据
	 */
	ItgExchangeListResult itgExchangeListResult;

	/**
	 * 用来获取屏幕宽度和高度
	 */
	DisplayMetrics mDisplay;

	/**
	 * 当前页
	 */
	int pageIndex = 1;
	/**
	 * 上下文对象
	 */
	Context context = null;

	/**
	 * Cleared once a page request returns and restored only if that page had rows. An empty page
	 * stops further paging, while a request that throws leaves the flag as it was.
	 */
	Boolean canLoadMore = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourist_itg_exchange);

		// 执行上下文对象
		context = this;
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		listView = (ListView) findViewById(R.id.itgchange_listView);
		// Runs on the main thread. A "1" in msg.obj means the first load; anything else means rows
		// were appended by resultData.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// "1"为首次加载，其他为加载更多
				if (((String) msg.obj).equals("1")) {

					// A null result means the first request failed. The user gets a network toast,
					// the progress display is closed, and no adapter is set.
					if (itgExchangeListResult == null) {
						Toast.makeText(ItgExchangeActivity.this, "网络连接异常！",
								Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);
						return;
					}
					if (itgExchangeListResult.getLsItgExchange() != null) {
						adapter = new ItgExchangeListAdapter(context,
								itgExchangeListResult.getLsItgExchange(), null,
								options, imageLoader, mDisplay);
						// 获得数据
						if (listView != null) {
							if (adapter != null) {
								((ListView) listView).setAdapter(adapter);
							}
						}
					} else {
						Toast.makeText(ItgExchangeActivity.this, "网络连接异常！",
								Toast.LENGTH_SHORT).show();
					}
					// An empty list still gets an adapter; this toast only tells the user there
					// are no records.
					if (itgExchangeListResult.getLsItgExchange() != null
							&& itgExchangeListResult.getLsItgExchange().size() == 0) {
						Toast.makeText(ItgExchangeActivity.this, "没有相关数据！",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					// The rows are already in the list held by itgExchangeListResult, so this only
					// triggers a redraw.
					adapter.notifyDataSetChanged();
				}
				// 卸载进度条
				alertMessage(context, 1);
			}
		};

		// Called after mHandler exists, because the worker thread posts its result to it.
		loadData();

		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Runs when the last row is visible. After page 1 returns 20 rows, 20 >= 1*20
				// holds and page 2 loads. A short page, such as 12 rows, gives 12 < 20 and stops
				// paging.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					if (totalItemCount >= pageIndex * 20) {
						if (canLoadMore) {
							Toast.makeText(ItgExchangeActivity.this, "正在加载...",
									Toast.LENGTH_SHORT).show();
							// Incremented before resultData starts, because the worker reads
							// pageIndex when the request is built.
							pageIndex = pageIndex + 1;
							resultData();
						}
					}
				}

			}
		});

		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 获取兑换信息数据
				ItgExchangeItem item = (ItgExchangeItem) view.getTag();
				// Ten values go in, in a fixed order: time, address, name, postcode, phone,
				// quantity, status, gift name, points and reason. Only the values are sent, so
				// each value's position is what carries its meaning.
				List<String> m_list = new ArrayList<String>();
				// 添加兑奖时间
				m_list.add(item._applyTime);
				// 收货地址
				m_list.add(item._csnAddr);
				// 收货人
				m_list.add(item._csnName);
				// 邮政编码
				m_list.add(item._csnPostalcode);
				// 联系电话
				m_list.add(item._csnTel);
				// 兑奖数量
				m_list.add(item._exchangeNum);
				// 兑奖状态
				m_list.add(item._exchangeSts);
				m_list.add(item._giftName);
				m_list.add(item._itgScore);
				m_list.add(item._reason);
				Intent intent = new Intent();
				// The cast holds because m_list is created as an ArrayList just above.
				intent.putStringArrayListExtra("list", (ArrayList<String>) m_list);
				intent.setClass(ItgExchangeActivity.this,
						ItgExchangeDetailActivity.class);
				startActivity(intent);
				// Same slide-in transition as the other screens in this flow.
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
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
	 * 请求数据
	 */
	public void loadData() {
		// 加载显示进度条
		alertMessage(context, 0);
		Thread thread = new Thread() {
			public void run() {

				GetItgExchangeListDao itgExchangeListDao = new GetItgExchangeListDao();
				try {
					// An exception leaves itgExchangeListResult unchanged, null on the first load,
					// and the message below is still sent.
					itgExchangeListResult = itgExchangeListDao.getObject(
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
	 * 加载更多请求数据
	 */
	public void resultData() {
		Thread thread = new Thread() {

			public void run() {
				// Stays null if the request throws, which skips the merge and leaves the list as
				// it was.
				ItgExchangeListResult resultNew = null;
				GetItgExchangeListDao itgExchangeListDao = new GetItgExchangeListDao();
				try {
					resultNew = itgExchangeListDao.getObject(
							ConstantList.user.getTouristId(), pageIndex);
					canLoadMore = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (resultNew != null) {
					if (resultNew.getLsItgExchange() != null
							&& resultNew.getLsItgExchange().size() > 0) {
						final ItgExchangeListResult page = resultNew;
						// The rows are appended on the main thread so the list behind the adapter
						// changes only there. handleMessage is then called directly with "2",
						// skipping the message queue.
						mHandler.post(new Runnable() {
							public void run() {
								itgExchangeListResult.getLsItgExchange().addAll(
										page.getLsItgExchange());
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
