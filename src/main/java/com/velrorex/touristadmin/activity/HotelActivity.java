/*
 * Shows a paged hotel list filtered by name, region, type and level, opens a detail screen when a
 * row is tapped, and opens HotelSearchActivity to edit the filters. GetListData fetches the first
 * page on a worker thread into the shared field result, then sends flag "1" to mHandler, which
 * builds a new adapter. Reaching the list end calls resultData, which fetches the next page,
 * appends it on the main thread and refreshes the adapter with flag "2". pageIndex and canLoadMore
 * gate paging, and a returned search resets both before reloading.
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
import com.velrorex.touristadmin.dao.getHotelList;
import com.velrorex.touristadmin.override.HotelListAdapter;
import com.velrorex.touristadmin.vo.HotelListResult;
import com.velrorex.touristadmin.vo.TouristAdminItemAdapter;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

/**酒店列表
 *
 */
public class HotelActivity extends BaseActivity{
	
	/**
	 * This is the 1-based page number sent to the dao. Scrolling raises it and a new search resets
	 * it to 1.
	 */
	int pageIndex = 1;
	/**
	 * This is the number of rows requested per page. The end-of-list test in onScroll multiplies
	 * by a literal 20, not by this field.
	 */
	int pageRows = 20;
	/**
	 * These filter ids and their display names are sent to the dao and also passed to the search
	 * screen so it opens prefilled.
	 */
	String name = "";
	String region = "";
	String type = "";
	String level = "";
	String regionName = "";
	String typeName = "";
	String levelName = "";
	/**
	 * This holds the current first-page result plus any pages appended to it. Worker threads write
	 * it and the handler reads it, and it is null after a failed first-page request.
	 */
	HotelListResult result;
	Handler mHandler;
	HotelListAdapter adapter;
	Context context;
	/**
	 * This is cleared while a next-page request runs and set again only when a page brings rows,
	 * so an empty or failed page stops paging until a new search.
	 */
	Boolean canLoadMore = true;
	
	LinearLayout leftBtn, findBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_admin_hotel);
		context = HotelActivity.this;
		listView = (ListView)findViewById(R.id.tourist_admin_hotel_listview);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped row's tag is cast to TouristAdminItemAdapter. Its label texts and
				// hotel fields are copied into the extras that HotelSetailActivity reads.
				TouristAdminItemAdapter item = (TouristAdminItemAdapter)arg1.getTag();
				Intent intent = new Intent();
				intent.putExtra("name", item.touristAdmin_name.getText());
				intent.putExtra("regionName", item.getRegionName());
				intent.putExtra("typeName", item.touristAdmin_type.getText());
				intent.putExtra("levelName", item.touristAdmin_level.getText());
				intent.putExtra("fax", item.getFax());
				intent.putExtra("website", item.getWebsite());
				intent.putExtra("tel", item.getTel());
				intent.putExtra("address", item.getAddress());
				intent.putExtra("id", item.getHotelId());
				intent.putExtra("type", "1");
				intent.setClass(HotelActivity.this, HotelSetailActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			
		});
		
		mHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg) {
				String flag=(String)msg.obj;
				if(flag.equals("1")){
					if(result==null){
						Toast.makeText(HotelActivity.this, "数据连接异常！", Toast.LENGTH_SHORT).show();
						alertMessage(context,1);
						return;
					}
					if(result.getLsHotel().size()==0){
						Toast.makeText(HotelActivity.this, "没有相关数据！", Toast.LENGTH_SHORT).show();
					}
					adapter = new HotelListAdapter(context, result.getLsHotel());
					if(adapter!=null && listView!=null)
						((ListView)listView).setAdapter(adapter);
				}else{
					adapter.notifyDataSetChanged();
				}
				alertMessage(context,1);
			}
		};
		GetListData();
		listView.setOnScrollListener(new AbsListView.OnScrollListener(){

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState){}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// This is true when the last row is on screen, for example first 10 + visible 10
				// == total 20.
				if(firstVisibleItem + visibleItemCount == totalItemCount) {
					// With pageIndex 1 and 20 rows loaded, 20 >= 20, so page 2 is requested, and
					// after it adds 20 rows, 40 >= 40 asks for page 3. A first page of 12 rows
					// fails 12 >= 20 and never pages.
					if(totalItemCount>=pageIndex*20 && canLoadMore){
						pageIndex++;
						resultData();
						Toast.makeText(HotelActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
					}
				}
			}});
		findBtn = (LinearLayout)findViewById(R.id.findBtn);
		// The current filters go to the search screen under request code 1, and onActivityResult
		// reads them back.
		findBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intents = new Intent();
				intents.setClass(HotelActivity.this,HotelSearchActivity.class);
				//要进行传值
				intents.putExtra("name", name);
				intents.putExtra("regionId", region);
				intents.putExtra("typeId", type);
				intents.putExtra("levelId", level);
				intents.putExtra("typeName", typeName); 
				intents.putExtra("levelName", levelName); 
				intents.putExtra("regionName", regionName); 
				intents.putExtra("objType", "3");
				startActivityForResult(intents, 1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			
		});
		leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finsh();
			}});
		
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}
	
	
	/**
	 * This shows the loading state, then fetches page pageIndex with the current filters off the
	 * main thread.
	 */
	public void GetListData(){
		alertMessage(context,0);
		new Thread(){
              public void run(){
              getHotelList dao = new getHotelList();
              try {
            	  // result is written on the worker thread and only read by the handler after the
            	  // message below is sent.
            	  result = dao.getObject(name, region, type, level, pageIndex, pageRows);
              } catch (Exception e) {
            	  e.printStackTrace();
            	  result = null;
              }
  			// This "1" is sent even when the request threw. In that case result is null, so the
  			// handler reports the failure and no earlier search's rows are shown as this one's.
  			mHandler.obtainMessage(1,"1").sendToTarget();    
            }
        }.start();
	}
	
	/**
	 * Fetches page pageIndex, which onScroll has already incremented, using the same filters as
	 * the first page.
	 */
	public void resultData()
	{
		// The rows this page follows; a search meanwhile replaces them, and the page is dropped.
		final HotelListResult shown = result;
		new Thread(){
            public void run(){
            	HotelListResult resultlist = null;
            	// Clearing canLoadMore first makes scroll events that arrive during the request
            	// fail the canLoadMore test in onScroll.
            	canLoadMore = false;
	            getHotelList dao = new getHotelList();
	            try {
	            	resultlist = dao.getObject(name, region, type, level, pageIndex, pageRows);
	            } catch (Exception e) {
	            	e.printStackTrace();
	            }
	            if(resultlist != null && resultlist.getLsHotel().size()>0){
	            	// New rows are appended to the first page's list, so the handler only needs to
	            	// notify the adapter. Both happen on the main thread, so the list never meets
	            	// rows it was not told of.
	            	final HotelListResult page = resultlist;
	            	mHandler.post(new Runnable() {
	            		public void run() {
	            			if (shown == null || result != shown)
	            				return;
	            			result.getLsHotel().addAll(page.getLsHotel());
	            			// This already runs on the main thread, so handleMessage is called
	            			// directly. Flag "2" only notifies the adapter of the appended rows.
	            			mHandler.handleMessage(mHandler.obtainMessage(1,"2"));
	            		}
	            	});
	            	// This is reached only when the page had rows, so an empty or failed page
	            	// leaves paging switched off.
	            	canLoadMore = true;
	            }
           }
       }.start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{		
		super.onActivityResult(requestCode, resultCode, data);
		if(data!=null)
		{
			switch (requestCode) {
				case 1:
					if(resultCode==1)
					{
						name=data.getStringExtra("name");
						region=data.getStringExtra("regionId");
						type=data.getStringExtra("typeId");
						level=data.getStringExtra("levelId");
						// The search screen returns display names under the "...IdName" keys, not
						// under the "...Name" keys this screen sends to it.
						regionName=data.getStringExtra("regionIdName");
						typeName=data.getStringExtra("typeIdName");
						levelName=data.getStringExtra("levelIdName");
						// Resetting to page 1 and re-enabling paging makes the new search start
						// fresh. GetListData replaces result, so a next page still in flight for
						// the old search is dropped by the check in resultData.
						pageIndex=1;
						canLoadMore=true;
						GetListData();
					}
					
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * These StatService pause and resume calls pair up so each visit to this screen is counted for
	 * page statistics.
	 */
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
