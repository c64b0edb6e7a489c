/*
 * Shows a paged list of orders. onCreate builds a filter map with empty values and a main-thread
 * Handler, then calls GetListData, which loads page pageIndex on a background thread into the list
 * field and sends "1" so the handler builds a new OrderListAdapter. Scrolling to the end calls
 * resultData for the next page, whose rows are appended on the main thread and announced with "2".
 * The find button passes map to FindOrderActivity; a RESULT_OK reply replaces the filter, resets
 * paging and reloads from page 1.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetOrderListInfo;
import com.velrorex.tourist.override.OrderListAdapter;
import com.velrorex.tourist.vo.OrderListItem;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：订单列表
 */
public class OrderActivity extends BaseActivity {
	Context context;
	/**
	 * Not the Intent this activity was started with but a holder whose "orderid" and "odrSts"
	 * extras carry the current filter to each DAO call; before any search they are unset, so
	 * getStringExtra returns null.
	 */
	Intent intent;
	OrderListAdapter adapter;
	//控制系统
	LinearLayout leftBtn,findBtn;
	//回调
	Handler mHandler;
	//页索引
	int pageIndex = 1;
	//列表
	List<Map<String, Object>> list =null ;
	//是否允许加载下一页
	Boolean canLoadMore = true;
	/**
	 * Sent to FindOrderActivity under "info" and replaced by the map it returns; onActivityResult
	 * calls toString on its "orderid" and "odrSts" values, so both must be present.
	 */
	Map map = null ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_order);
		//过滤条件
		map = new HashMap() ;
		map.put("orderid", "") ;
		map.put("odrSts", "") ;
		map.put("odrStsName", "") ;
		intent = new Intent();
		context = this;
		listView = (ListView)findViewById(R.id.orderListView);

		mHandler = new Handler(){
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				String status = (String)msg.obj;
				// "1" means a fresh first page: a null list (failed load) shows the connection
				// toast and returns, and an empty list shows the no-data toast but still gets an
				// adapter.
				if(status.equals("1")){
					if(list==null){
						Toast.makeText(OrderActivity.this , "数据连接异常！",Toast.LENGTH_SHORT).show() ;
						alertMessage(context, 1);
						return;
					}
					if(list.size()==0){
						Toast.makeText(OrderActivity.this , "没有相关数据！",Toast.LENGTH_SHORT).show() ;
					}
					adapter = new OrderListAdapter(context,list);
					if(adapter!=null&&listView!=null ){
						((ListView)listView).setAdapter(adapter);
					}
				}else{
					// Reached only with "2", which resultData sends after appending a page to
					// list.
					adapter.notifyDataSetChanged();
				}
				alertMessage(context, 1);
			}
		};
		GetListData();

		//列表事件
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row view's tag is cast to OrderListItem, and its m_orderId is passed as the
				// "orderId" extra.
				OrderListItem order = (OrderListItem) view.getTag();
				Intent intent = new Intent();
				intent.putExtra("orderId", order.m_orderId);
				intent.setClass(OrderActivity.this, OrderDetailActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		// 滚动加载
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					// With pageIndex 1, 20 loaded rows pass (20 < 20 is false) and page 2 is
					// requested; 15 rows return here, so a short page ends paging.
					if (totalItemCount < pageIndex * 20) {
						return;
					}
					// canLoadMore is cleared while a page request runs. It is set again only when that page
					// returns rows, so an empty or failed page stops paging until a new search
					// resets it.
					if (canLoadMore) {
						pageIndex++;
						resultData();
						Toast.makeText(OrderActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		//通过相关条件查询
		findBtn = (LinearLayout)findViewById(R.id.findBtn);
		findBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(OrderActivity.this , FindOrderActivity.class );

				Bundle bundle = new Bundle() ;
				bundle.putSerializable("info", (Serializable) map);
				intent.putExtras(bundle);

				// Request code 1 is the one onActivityResult checks.
				startActivityForResult(intent, 1) ;
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});

		//控制系统
		leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finsh();
			}
		});

		SysApplication.getInstance().addActivity(this); // 退出所用
		handlerLs.add(mHandler) ;
	}

	@SuppressWarnings("unchecked")
	public void GetListData(){
		alertMessage(context, 0);
		new Thread(){
			public void run() {

				GetOrderListInfo dao = new GetOrderListInfo() ;
				try {
					list = dao.getObject(pageIndex,intent.getStringExtra("orderid") ,intent.getStringExtra("odrSts")) ;
				} catch (Exception e) {
					e.printStackTrace();
				}
				mHandler.obtainMessage(1 , "1").sendToTarget();
			}
		}.start();
	}

	public void resultData(){
		// The rows this page follows; a new search meanwhile replaces them, and the page is dropped.
		final List<Map<String, Object>> shown = list;
		new Thread(){
			public void run() {
				List<Map<String, Object>> resultlist = null;
				canLoadMore = false;
				GetOrderListInfo dao = new GetOrderListInfo() ;
				try {
					resultlist = dao.getObject(pageIndex,intent.getStringExtra("orderid") ,intent.getStringExtra("odrSts")) ;
				} catch (Exception e) {
					e.printStackTrace();
				}

				if(resultlist!=null&&resultlist.size()>0){
					// Added and announced on the main thread, so the list never meets rows it was
					// not told of.
					final List<Map<String, Object>> page = resultlist;
					mHandler.post(new Runnable() {
						public void run() {
							if (shown == null || list != shown)
								return;
							list.addAll(page);
							// Called directly rather than sent, so the adapter refresh happens in
							// this same runnable, right after addAll.
							mHandler.handleMessage(mHandler.obtainMessage(1 , "2"));
						}
					});
					canLoadMore = true;
				}
			}
		}.start();
	}

	//后退时执行的方法
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1:
				if (resultCode == RESULT_OK) {
					// Clearing list makes any page still loading in resultData find list != shown
					// and be dropped.
					list =null ;
					map = (Map<String, Object>)data.getSerializableExtra("info");
					intent.putExtra("orderid" , map.get("orderid").toString()) ;
					intent.putExtra("odrSts" , map.get("odrSts").toString()) ;
					// Paging restarts at page 1 under the new filter, with loading more allowed
					// again.
					pageIndex = 1 ;
					canLoadMore = true ;
					GetListData();
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onPause() {
		StatService.onPause(context);//百度统计用
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);//百度统计用
		super.onResume();
	}
}
