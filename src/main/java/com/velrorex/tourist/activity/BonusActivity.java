/*
 * Shows the signed-in tourist's bonus records as a paged list, with the total and remaining bonus
 * above it. onCreate binds the views and builds a Handler on the main thread, then GetData fetches
 * page 1 on a background thread and sends message "1", which builds the adapter. When the list is
 * scrolled to its end, resultData fetches the next page and appends its rows to result's list on
 * the main thread, then sends "2" so the adapter only redraws. pageIndex and canLoadMore are
 * shared between the scroll listener and the loading threads.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetBonusListDao;
import com.velrorex.tourist.override.BonusListAdapter;
import com.velrorex.tourist.vo.BonusListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

//奖金列表界面
public class BonusActivity extends BaseActivity{
	Context context;
	BonusListResult result;
	BonusListAdapter adapter;
	TextView totalBonus;//总奖金
	TextView surplusBonus;//剩余奖金
	Handler mHandler;
	int pageIndex = 1;// 记录页码
	Boolean canLoadMore = true;// 防止重复刷新
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bonus_activity);
		listView = (ListView)findViewById(R.id.listView);
		totalBonus = (TextView)findViewById(R.id.totalBonus);
		surplusBonus = (TextView)findViewById(R.id.surplusBonus);
		context = this;
		// Message obj "1" means the first page has arrived and any other value means rows were
		// appended; both paths end by closing the wait box.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
					if (((String) msg.obj).equals("1")) {
						// result is still null here when the first fetch threw, because GetData
						// sends "1" whether or not the DAO call succeeded.
						if(result == null){
							Toast.makeText(BonusActivity.this, "数据连接异常！", Toast.LENGTH_SHORT).show();
							alertMessage(context, 1);// 关闭等待框
							return;
						}
						// An empty first page still gets an adapter below, but the totals keep
						// their layout text.
						if(result.getLsBonus().size() == 0){
							Toast.makeText(BonusActivity.this, "没有相关数据！", Toast.LENGTH_SHORT).show();
						}else{
							totalBonus.setText("总奖金：" + result.getTotalBonus() + "元");
							surplusBonus.setText("剩余奖金：" + result.getSurplusBonus() + "元");
						}
						adapter = new BonusListAdapter(context, result.getLsBonus());
						if(adapter != null && listView != null){
						((ListView) listView).setAdapter(adapter);
						}
					} else {
						// Relies on the adapter already set by a "1" message, since "2" only
						// follows scroll paging, which needs rows in the list.
						adapter.notifyDataSetChanged();
					}
				alertMessage(context, 1);// 关闭等待框
			}
		};
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Pages hold 20 rows: at pageIndex 1 with 20 rows shown, 20 >= 20 loads page 2; if
				// page 2 brings 15 rows, 35 >= 40 fails and paging stops.
				if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount >= pageIndex * 20) {          
					// canLoadMore is cleared by the loading thread and set back only after a non-empty
					// page, so an empty or failed page stops any further loading.
					if (canLoadMore) {
						// Incremented before the thread starts, so resultData reads the new page
						// number.
						pageIndex++;
						resultData(); // 刷新数据
						Toast.makeText(BonusActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
			LinearLayout leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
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

	//获取数据
	public void GetData(){
		// Code 0 starts the wait box that the handler closes with code 1.
		alertMessage(context, 0);
		new Thread() {
			@Override
			public void run() {
				GetBonusListDao dao = new GetBonusListDao();
				try {
					// If this throws, result keeps its earlier value, which is null on the first
					// load.
					result = dao.getObject(ConstantList.user.getTouristId(),pageIndex);
				} catch (Exception e) {
					Log.e("error", e.toString());
				}
				mHandler.obtainMessage(1,"1").sendToTarget();
			}
		}.start();
		
	}
	
	// 加载分页数据
	public void resultData() {

		new Thread() {
			public void run() {
				BonusListResult resultNew = null;
				// Blocks further scroll-triggered loads until this page comes back non-empty.
				canLoadMore = false;
				GetBonusListDao dao = new GetBonusListDao();
				try {
					resultNew = dao.getObject(ConstantList.user.getTouristId(),pageIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (resultNew != null) {
				    if(resultNew.getLsBonus().size()>0){
					// Appends to the list the adapter already holds, so "2" only needs a notify. Both
					// happen on the main thread, so the list never meets rows it was not told of.
					final BonusListResult page = resultNew;
					mHandler.post(new Runnable() {
						public void run() {
							result.getLsBonus().addAll(page.getLsBonus());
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
