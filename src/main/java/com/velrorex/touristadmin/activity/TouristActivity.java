/*
 * Shows a paged list of travel agencies that the user can filter, open or leave. GetListData
 * fetches page pageIndex on a background thread into result and sends message "1", which builds a
 * new TalistAdapter over that list. Scrolling to the bottom calls resultData, which fetches the
 * next page, appends it on the main thread and sends "2" so the existing adapter only refreshes.
 * Both fetches share the filter fields name, region, type and level. Only onActivityResult changes
 * those fields, and it then restarts from page 1.
 */
package com.velrorex.touristadmin.activity;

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
import com.velrorex.touristadmin.dao.getTaList;
import com.velrorex.touristadmin.override.TalistAdapter;
import com.velrorex.touristadmin.vo.TaListResult;
import com.velrorex.touristadmin.vo.TouristAdminItemAdapter;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class TouristActivity extends BaseActivity {
	
	
	/**
	 * Holds the latest first-page result. The GetListData thread writes it, and the main thread
	 * reads and extends it. resultData compares it by identity to tell whether a new search has
	 * replaced it.
	 */
	TaListResult result;
	TalistAdapter adapter;
 


	/**
	 * This is the 1-based page last requested. onScroll raises it before resultData reads it, and
	 * a new search resets it to 1.
	 */
	int pageIndex = 1;
	int pageRows = 20;
	String name = "";
	String region = "";
	String type = "";
	String level = "";
	String regionName = "";
	String typeName = "";
	String levelName = "";
	/**
	 * Gates onScroll. resultData clears it while a page loads.
	 */
	Boolean canLoadMore = true;
	
	Handler mHandler;
	LinearLayout findBtn;
	LinearLayout leftBtn;

	
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_admin_tourist);
		context = this;
		listView = (ListView) findViewById(R.id.tourist_admin_tourist_listview);
		

		listView.setOnItemClickListener(
			
				new AdapterView.OnItemClickListener() {

					// Each row's tag is taken to be its TouristAdminItemAdapter holder. The detail
					// extras come from that holder: name, type and level from its visible text
					// views, and the rest from its stored getters.
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// 获取隐藏的ID等实体
						
						TouristAdminItemAdapter item = (TouristAdminItemAdapter) arg1.getTag();
						Intent intent = new Intent();
						
						intent.putExtra("name", item.touristAdmin_name.getText());
						intent.putExtra("regionName", item.getRegionName());
						intent.putExtra("typeName", item.touristAdmin_type.getText());
						intent.putExtra("levelName", item.touristAdmin_level.getText());
						intent.putExtra("fax", item.getFax());
						intent.putExtra("email", item.getEmail());
						intent.putExtra("website", item.getWebsite());
						intent.putExtra("tel", item.getTel());
						intent.putExtra("zip", item.getZip());
						intent.putExtra("address", item.getAddress());
						intent.putExtra("id", item.getTaId());
						intent.putExtra("type", "1");
						intent.setClass(TouristActivity.this, TouristDetailActivity.class);
				
						startActivity(intent);
						overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
					}

				});
			
		listView.setRecyclerListener(new AbsListView.RecyclerListener() {

			@Override
			public void onMovedToScrapHeap(View view) {
				// Clears the holder's texts and stored fields when its row leaves the screen, so
				// the recycled view keeps none of the old entry's data.
				TouristAdminItemAdapter item = (TouristAdminItemAdapter) view.getTag();
				item.touristAdmin_name.setText(null);
				item.touristAdmin_type.setText(null);
				item.touristAdmin_level.setText(null);
				item.setRegionName(null);
				item.setTel(null);
				item.setFax(null);
				item.setEmail(null);
				item.setWebsite(null);
				item.setZip(null);
				item.setAddress(null);
				item.setTaId(null);
				System.gc();
			}
		});
		
		// 直接在后台查询数据，给后台線程自己定制消息事件
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// msg.obj picks the case. "1" follows GetListData, which may carry a new result,
				// so a new adapter is built. "2" follows an append done by resultData.
				if (((String) msg.obj).equals("1")) {
					// This is null when no fetch has succeeded yet or when getObject returned
					// null. An exception keeps the previous value, so a failed later search shows
					// the old list again.
					if (result == null) {
						Toast.makeText(TouristActivity.this, "数据连接异常！",
								Toast.LENGTH_SHORT).show();
						alertMessage(context,1);
						return;
					}
					if (result.getLsTa().size() == 0) {
						Toast.makeText(TouristActivity.this, "没有相关数据！",
								Toast.LENGTH_SHORT).show();
					}
					// 加载LISTIEM 通过数据填充
					adapter = new TalistAdapter(context, result.getLsTa());

					if (adapter != null && listView != null) {
						// 为ListView填充数据

						((ListView) listView).setAdapter(adapter);

					}
				} else {
					adapter.notifyDataSetChanged();
				}
				// Pairs with alertMessage(context,0) in GetListData. It runs after both fresh and
				// appended loads; the null-result branch calls it before returning.
				alertMessage(context,1);
			}
		};

		GetListData();

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			// Loads more when the last row is visible and at least pageIndex pages of 20 are
			// shown. With 20 rows on page 1, 0+20==20 and 20>=20, so page 2 is requested. With 15
			// rows, 15<20 and nothing more is requested. The 20 here is written out separately
			// from pageRows.
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 滑动到列表底部时加载下一页
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount >= (pageIndex * 20) && canLoadMore) {
					pageIndex = pageIndex + 1;
					resultData();
					Toast.makeText(TouristActivity.this, "正在加载...",
							Toast.LENGTH_SHORT).show();
				}

			}
		});

	



		

	

		//查找事件
		findBtn = (LinearLayout) findViewById(R.id.findBtn);
		// Opens the search screen with request code 1, filled with the current filter ids and
		// display names. onActivityResult applies the reply.
		findBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intents = new Intent();
				intents.setClass(TouristActivity.this, TouristSearchActivity.class);
				intents.putExtra("name", name);
				intents.putExtra("regionId", region);
				intents.putExtra("typeId", type);
				intents.putExtra("levelId", level);
				intents.putExtra("typeName", typeName);
				intents.putExtra("levelName", levelName);
				intents.putExtra("regionName", regionName);
				intents.putExtra("objType", "1");
				TouristActivity.this.startActivityForResult(intents,1);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});


		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		
		
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	/**
	 * Starts a fresh load of page pageIndex with the current filters. The "1" message is sent even
	 * after an exception, so the main thread always learns the outcome.
	 */
	public void GetListData() {
		alertMessage(context,0);
		new Thread() {
			public void run() {
				getTaList dao = new getTaList();
				try {
					// 查询出第一页的数据，如果有查询条件，则按查询参数走
					result = dao.getObject(name,region,type,level,pageIndex,pageRows);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// 消息控制器控制查询

				mHandler.obtainMessage(1, "1").sendToTarget();
			}

		}.start();

	}

	public void resultData() {
		// The rows this page follows; a search meanwhile replaces them, and the page is dropped.
		final TaListResult shown = result;
		new Thread() {
			public void run() {
				TaListResult resultlist = null;
				canLoadMore = false;
				getTaList dao = new getTaList();
				try {

					resultlist = dao.getObject(name,region,type,level,pageIndex,pageRows);

				} catch (Exception e) {
					e.printStackTrace();
				}
				// An empty or failed page returns before canLoadMore is set back. This ends paging
				// until a new search resets it.
				if (resultlist == null || resultlist.getLsTa().size() <= 0)
					return;
				else {
					// Appends to the list the current adapter already holds, which is why the "2"
					// message only needs notifyDataSetChanged. Both happen on the main thread, so
					// the list never meets rows it was not told of.
					final TaListResult page = resultlist;
					mHandler.post(new Runnable() {
						public void run() {
							if (shown == null || result != shown)
								return;
							result.getLsTa().addAll(page.getLsTa());
							mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
						}
					});
					canLoadMore = true;

				}
			}

		}.start();

	}


	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a reply to request 1 with result code 1 applies. Ids are read from regionId, typeId
		// and levelId, and display names from the keys ending in IdName. Paging then restarts at
		// page 1 with a fresh GetListData.
		if(data!=null){
	        switch (requestCode) {
	        case 1:
	            if (resultCode == 1) {
	            	name = data.getStringExtra("name");
	            	region = data.getStringExtra("regionId");
	            	type = data.getStringExtra("typeId");
	    			level = data.getStringExtra("levelId");
	    			regionName = data.getStringExtra("regionIdName");
	    			typeName = data.getStringExtra("typeIdName");
	    			levelName = data.getStringExtra("levelIdName");
	    			pageIndex = 1;
    				canLoadMore = true;

	    			GetListData();
	            }
	            break;
	        }
		}
	}

	
//	统计代码
		protected void onPause() {
			// Reports pause and resume to Baidu Mobile Stats for usage statistics.
			StatService.onPause(context);
			super.onPause();
		}

		protected void onResume() {
			StatService.onResume(context);

			super.onResume();
		}
	
}
