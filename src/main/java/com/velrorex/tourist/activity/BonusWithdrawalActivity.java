/*
 * Shows the tourist's withdrawal records as a paged list and opens a detail screen for a tapped
 * row. onCreate binds the list and builds a main-thread Handler; GetData loads page 1 in the
 * background and sends "1", which sets the adapter. Scrolling to the end makes resultData fetch
 * the next page, append its rows to result's list on the main thread and send "2" to redraw.
 * pageIndex and canLoadMore are shared by the scroll listener and the loader thread.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetBonusWithdrawalListDao;
import com.velrorex.tourist.override.BonusWithdrawalListAdapter;
import com.velrorex.tourist.vo.BonusWithdrawal;
import com.velrorex.tourist.vo.BonusWithdrawalListItem;
import com.velrorex.tourist.vo.BonusWithdrawalListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

//提现记录界面
public class BonusWithdrawalActivity extends BaseActivity {
	Context context;
	BonusWithdrawalListResult result;
	BonusWithdrawalListAdapter adapter;
	Handler mHandler;
	int pageIndex = 1;	// 记录页码
	Boolean canLoadMore = true;	// 防止重复刷新

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bonuswithdrawal_activity);
		listView = (ListView) findViewById(R.id.listView);
		context = this;
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// "1" marks the first load and builds the adapter; any other value only redraws
				// rows already appended.
				if (((String) msg.obj).equals("1")) {
					// result is null when the first fetch threw, because the message is sent
					// either way.
					if(null == result){
						Toast.makeText(BonusWithdrawalActivity.this, "数据连接异常！", Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);// 关闭等待框
						return;
					}
					// An empty page still reaches the adapter below, so the list is shown empty
					// after the toast.
					if(result.getLsBonusWithdrawal().size() == 0){
						Toast.makeText(BonusWithdrawalActivity.this, "没有相关数据！", Toast.LENGTH_SHORT).show();
					}
					adapter = new BonusWithdrawalListAdapter(context,result.getLsBonusWithdrawal());
					if(adapter != null && listView != null){
						((ListView) listView).setAdapter(adapter);
					}
				} else {
					// Needs the adapter from an earlier "1" message; "2" is sent only after scroll
					// paging, which needs rows.
					adapter.notifyDataSetChanged();
				}
				alertMessage(context, 1);// 关闭等待框
			}
		};
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The row's tag is cast to BonusWithdrawalListItem; its bonusWithdrawal goes out
				// as the serializable extra "info", which BonusWithdrawalActivityDetail reads
				// back.
				BonusWithdrawalListItem item = (BonusWithdrawalListItem) view
						.getTag();
					BonusWithdrawal bonusWithdrawal = item.bonusWithdrawal;
					Bundle bundle = new Bundle();
					bundle.putSerializable("info", bonusWithdrawal);
					Intent daqDetail = new Intent(context,BonusWithdrawalActivityDetail.class);
					daqDetail.putExtras(bundle);
					startActivity(daqDetail);
					// Slides the detail screen in from the left.
					overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// With 20 rows per page, 20 rows at pageIndex 1 gives 20 >= 20 and loads page 2; a
				// short page of 12 gives 32 >= 40 and stops.
				if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount >= pageIndex * 20) {          
					
					// canLoadMore is false while a page is loading and comes back true only after a
					// non-empty page, so an empty or failed page ends paging.
					if (canLoadMore) {
						// Raised before the thread starts so the fetch asks for the new page.
						pageIndex++;
						resultData(); // 刷新数据
						Toast.makeText(BonusWithdrawalActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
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
		GetData();
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	// 获取数据
	public void GetData() {
		// Opens the wait box that the handler closes with code 1.
		alertMessage(context, 0);
		new Thread() {
			@Override
			public void run() {
				GetBonusWithdrawalListDao dao = new GetBonusWithdrawalListDao();
				try {
					// On an exception result keeps its prior value, null on the first load.
					result = dao.getObject(ConstantList.user.getTouristId(),pageIndex);
				} catch (Exception e) {
					Log.e("error", e.toString());
				}
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}

	// 加载分页数据
	public void resultData() {
		new Thread() {
			public void run() {
				BonusWithdrawalListResult resultNew = null;
				// Cleared here so further scroll events do not start more loads while this one
				// runs.
				canLoadMore = false;
				GetBonusWithdrawalListDao dao = new GetBonusWithdrawalListDao();
				try {
					resultNew = dao.getObject(ConstantList.user.getTouristId(),pageIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (resultNew != null) {
				    if(resultNew.getLsBonusWithdrawal().size()>0){
						// Appended into the adapter's list on the main thread, just before the "2"
						// message asks for a redraw.
						final BonusWithdrawalListResult page = resultNew;
						mHandler.post(new Runnable() {
							public void run() {
								result.getLsBonusWithdrawal().addAll(
										page.getLsBonusWithdrawal());
								mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
							}
						});
						// Set again only after a non-empty page; an empty or failed fetch leaves
						// it false and ends paging.
						canLoadMore = true;
				    }
				}
			};
		}.start();
	}

	@Override
	protected void onPause() {
		// Reports the page pause to StatService before the superclass runs.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}

}
