/*
 * Lists guest orders placed with the phone number received as "cellphone", loads further pages
 * when scrolled to the bottom, and reruns the search with filters chosen in FindOrderActivity.
 * GetListData fetches a page into list on a worker thread and posts "1", which binds a new
 * adapter. resultData fetches the next page, appends it on the main thread to the list the adapter
 * holds, and handles "2", which only notifies the adapter. Filters are kept in map, which goes to
 * and from FindOrderActivity, and copied into the intent field's extras, which the DAO calls read.
 * A new search clears list and resets pageIndex and canLoadMore.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetGuestOrderListDao;
import com.velrorex.tourist.override.GuestOrderListAdapter;
import com.velrorex.tourist.vo.OrderListItem;
import com.velrorex.tourist.vo.OrderListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class NonmemberOrderActivity extends BaseActivity {

	Context context;
	Intent intent; // 页面传值
	Handler mHandler;
	/**
	 * Page number starting at 1; onScroll raises it before each load-more request reads it.
	 */
	int pageIndex = 1; // 页号
	OrderListResult list = null;
	GuestOrderListAdapter adapter; // 填充数据
	/**
	 * Cleared while a load-more runs and set again only when a non-empty page arrives, so an empty
	 * or failed page stops paging until a new search.
	 */
	Boolean canLoadMore = true; // 触发加载更多
	/**
	 * Static, so all instances share it and the latest onCreate sets it.
	 */
	static String cellphone; // 手机号
	LinearLayout findBtn, leftBtn; // 查询按钮
	Map map = null;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tourist_nonmember_order);
		// This intent is never started; it only holds the current filters as extras, and before
		// any search getStringExtra returns null for both.
		intent = new Intent();
		map = new HashMap<String, Object>();
		// 初始化搜索条件为空
		map.put("orderid", "");
		map.put("odrSts", "");
		map.put("odrStsName", "");
		// 获取客人下单手机号
		cellphone = getIntent().getStringExtra("cellphone");
		// 初始化订单列表
		context = this;
		listView = (ListView) findViewById(R.id.nonmemberList);
		// 判断数据是否有效
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// "1" marks a new first page that needs a new adapter; "2", sent by resultData,
				// marks rows appended to the list already shown.
				if (((String) msg.obj).equals("1")) {
					// 判断当前数据列表是否为空,如果为空则提示暂无数据
					if (list == null) {
						Toast.makeText(context, "数据连接异常！", Toast.LENGTH_SHORT)
								.show();
						// Called with 1 on each way out of this handler, matching the call with 0
						// at the start of GetListData.
						alertMessage(context, 1);
						return;
					} else {
						// 集合为空时，显示暂无信息
						if (list.getLsOrder().size() == 0) {
							Toast.makeText(context, "没有相关数据！",
									Toast.LENGTH_SHORT).show();
						}
						// 初始化列表，数据填充
						adapter = new GuestOrderListAdapter(context,
								list.getLsOrder());
						if (adapter != null && listView != null) {
							((ListView) listView).setAdapter(adapter);
						}
					} // 否则显示数据，进入下一步
				} else {
					// 通知前段界面数据发生变化
					adapter.notifyDataSetChanged();
				}
				alertMessage(context, 1);
			}
		};
		// 加载数据
		GetListData();
		// 单击条目事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each row view's tag must be an OrderListItem for the cast to hold.
				OrderListItem item = (OrderListItem) view.getTag();
				Intent intent = new Intent();
				intent.putExtra("orderId", item.m_orderId);
				intent.setClass(context, NonmemberOrderDetailActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		// 加载更多
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView arg0, int arg1) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// With 20 rows shown and pageIndex 1, reaching the bottom passes 20 >= 20 and
				// loads page 2; if that page brings 15 rows, 35 < 40 and loading stops. A first
				// page of 12 never passes.
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount >= pageIndex * 20 && canLoadMore) {
					pageIndex++;
					resultData();
					Toast.makeText(context, "正在加载...", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		// 初始化查询LinearLayout
		findBtn = (LinearLayout) findViewById(R.id.findBtn);
		// 查询按钮触发事件
		findBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(context, FindOrderActivity.class);
				Bundle bundle = new Bundle();
				// map holds a HashMap, which implements Serializable, so the cast succeeds.
				bundle.putSerializable("info", (Serializable) map);
				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
			}
		});

		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finsh();
			}
		});

		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);

	}

	/**
	 * 加载数据
	 */
	public void GetListData() {
		alertMessage(context, 0);
		new Thread() {
			@Override
			public void run() {
				GetGuestOrderListDao dao = new GetGuestOrderListDao();
				try {
					// 跟据页号，手机号，订单号获取订单列表
					list = dao.getObject(pageIndex, cellphone,
							intent.getStringExtra("orderid"),
							intent.getStringExtra("odrSts"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posted even when getObject threw; list is then null on the first load or after a
				// new search, and the handler shows the connection error toast.
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}

	/**
	 * 条目触底时加载更多
	 */
	public void resultData() {
		// The rows this page follows; a new search meanwhile replaces them, and the page is dropped.
		final OrderListResult shown = list;
		new Thread() {
			@Override
			public void run() {
				OrderListResult resultlist = null;
				canLoadMore = false;
				GetGuestOrderListDao dao = new GetGuestOrderListDao();
				try {
					// 同上
					resultlist = dao.getObject(pageIndex, cellphone,
							intent.getStringExtra("orderid"),
							intent.getStringExtra("odrSts"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 如果获取到的条目大于0，则填充到以后集合中
				if (resultlist != null && resultlist.getLsOrder().size() > 0) {
					// Appends to the same list the adapter holds, so "2" only needs to notify. Both
					// happen on the main thread, so the list never meets rows it was not told of.
					final OrderListResult page = resultlist;
					mHandler.post(new Runnable() {
						public void run() {
							if (shown == null || list != shown)
								return;
							list.getLsOrder().addAll(page.getLsOrder());
							// handleMessage is called directly rather than sent, so the
							// notification runs in the same main-thread step as addAll.
							mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
						}
					});
					canLoadMore = true;
				}
			}
		}.start();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 从查询界面返回时刷新当前界面
		case 1:
			// 如果 resultCode 等于 -1 即为 RESULT_OK
			if (resultCode == RESULT_OK) {
				// Clearing list makes a load-more still running drop its page on the shown check,
				// and makes a failed search show the error toast.
				list = null;
				// 获取FindOrderActivity发送的值
				map = (Map) data.getSerializableExtra("info");
				// 获取查询条件
				intent.putExtra("orderid", map.get("orderid").toString());
				intent.putExtra("odrSts", map.get("odrSts").toString());
				pageIndex = 1;
				canLoadMore = true;
				GetListData();
			}
			break;
		default:
			break;
		}
	}

	// 百度统计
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
