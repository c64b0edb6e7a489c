/*
 * Lists scenery spots page by page under the current search filters, opens a detail screen for a
 * tapped row and relaunches the search form to change the filters. GetListData fetches page
 * pageIndex on a worker thread into result, and mHandler on the main thread builds a fresh adapter
 * from it. Scrolling to the end calls resultData, which fetches the next page and appends it to
 * the same list. A search result replaces the filters, rewinds pageIndex to 1 and reloads. result,
 * pageIndex and canLoadMore are shared between the main thread and the worker threads.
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
import com.velrorex.touristadmin.dao.getSceneryList;
import com.velrorex.touristadmin.override.SceneryListAdapter;
import com.velrorex.touristadmin.vo.SceneryListResult;
import com.velrorex.touristadmin.vo.TouristAdminItemAdapter;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

public class SceneryActivity extends BaseActivity{

	LinearLayout leftBtn;
	LinearLayout findBtn;
	Handler mHandler;
	SceneryListResult result;
	SceneryListAdapter adapter;
	Context context;
	/**
	 * 1-based page number sent with every fetch; it also scales the threshold in onScroll.
	 */
	int pageIndex = 1;
	/**
	 * Rows asked for per page. onScroll's threshold uses a literal 20 rather than this field, so
	 * the two agree only while this stays 20.
	 */
	int pageRows =20;
	/**
	 * Current filters, sent with every fetch and empty until a search sets them; the Name variants
	 * only prefill the search form.
	 */
	String name ="";
	String region="";
	String type ="";
	String level="";
	String regionName="";
	String typeName="";
	String levelName ="";
	/**
	 * Cleared by resultData's worker while a page is in flight and set again only after a
	 * non-empty page. A null or empty page therefore stops paging until a new search resets it.
	 */
	Boolean canLoadMore = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tourist_admin_scenery);
		context = this;
		listView =(ListView) findViewById(R.id.tourist_admin_scenery_listview);
		
		mHandler = new Handler(){
			@SuppressWarnings("unused")
			public void handleMessage(Message msg) {
				// "1" rebuilds the adapter from result after a full load. "2" is sent by
				// resultData after appending and only tells the existing adapter to redraw.
				if(((String)msg.obj).equals("1")){
					if(result == null){
						Toast.makeText(SceneryActivity.this, "数据连接异常！", 0).show();
						alertMessage(context, 1);
						return;
					}
					if(result.getLsScenery().size() == 0){
						Toast.makeText(SceneryActivity.this, "没有相关数据！", 0).show();
					}
           			adapter = new SceneryListAdapter(context,result.getLsScenery());
					if(adapter != null&& listView != null) {
           				((ListView) listView).setAdapter(adapter);
        			}
				}
				else{
					adapter.notifyDataSetChanged();
				}
				alertMessage(context, 1);
			}
		};
		
		GetListData();
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Fires when the last row is visible and every page so far came back full.
				// Example: pageIndex 1 with 20 rows shown requests page 2. If that page adds 15
				// rows, the total is 35, below 20 × 2 = 40, so no further page is requested.
				if(firstVisibleItem + visibleItemCount == totalItemCount &&
						totalItemCount >= 20 * pageIndex && canLoadMore){
					// Incremented before resultData's worker reads it, so that worker fetches the
					// next page.
					pageIndex++;
					resultData();
					Toast.makeText(SceneryActivity.this, "正在加载...", 0).show();
				}
			}
		});
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int arg2, long arg3) {
				// The row view's tag holds the adapter's item. Its fields and label texts become
				// extras for the detail screen, with type "1".
				TouristAdminItemAdapter item = (TouristAdminItemAdapter) view.getTag();
				Intent intent = new Intent();
				intent.putExtra("openTime", item.getOpenTime());
				intent.putExtra("bestTravelTime",item.getBestTravelTime());
				intent.putExtra("suggestVisitTime",item.getSuggestVisitTime());
				intent.putExtra("name", item.touristAdmin_name.getText());
				intent.putExtra("regionName", item.getRegionName());
				intent.putExtra("typeName", item.touristAdmin_type.getText());
				intent.putExtra("levelName", item.touristAdmin_level.getText());
				intent.putExtra("fax", item.getFax());
				intent.putExtra("website", item.getWebsite());
				intent.putExtra("tel", item.getTel());
				intent.putExtra("address", item.getAddress());
				intent.putExtra("id", item.getSceneryId());
				intent.putExtra("type", "1");
				intent.setClass(SceneryActivity.this, SceneryDetailActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		
		//查询事件
		findBtn = (LinearLayout) findViewById(R.id.findBtn);
		findBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current filters and their display names prefill the form; the answer arrives
				// in onActivityResult under request code 1.
				Intent intents = new Intent();
				intents.setClass(SceneryActivity.this, ScenerySearchActivity.class);
				intents.putExtra("name", name);
				intents.putExtra("regionId", region);
				intents.putExtra("typeId", type);
				intents.putExtra("levelId",level);
				intents.putExtra("typeName", typeName);
				intents.putExtra("levelName", levelName);
				intents.putExtra("regionName", regionName);
				// The form forwards objType "2" unchanged to its type and level pickers.
				intents.putExtra("objType","2");
				startActivityForResult(intents, 1);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
			}
		});
		
		//监听返回事件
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
	
	public void GetListData() { 
		alertMessage(context, 0);
   		new Thread(){
    		@Override
    		public void run() {
    			getSceneryList dao = new getSceneryList();
    	    		try {
        				// An exception leaves result unchanged. On the first load that is null,
        				// which the handler reports. After a search it is the previous list, which
        				// the handler rebuilds and shows again.
        				result = dao.getObject(name,region,type,level,pageIndex,pageRows);
    	    		} catch (Exception e) {
        				e.printStackTrace();
    	    		}
    	    		mHandler.obtainMessage(1,"1").sendToTarget();
    		}
    	}.start();
    }
	
	public void resultData(){
		// The rows this page follows; a search meanwhile replaces them, and the page is dropped.
		final SceneryListResult shown = result;
		new Thread(){
    		@Override
    		public void run() {
    			SceneryListResult resultlist = null;
    			canLoadMore = false;
    			getSceneryList dao = new getSceneryList();
    	    	try {
    	    		resultlist= dao.getObject(name,region,type,level,pageIndex,pageRows);
    	    	} catch (Exception e) {
        			e.printStackTrace();
    	    	}
    	    	if (resultlist != null) {
    	    		// An empty page ends paging. canLoadMore is left false and no message is sent.
    	    		if(resultlist.getLsScenery().size() >0 ){
	    	    		// Appended and announced on the main thread, so the list never meets rows it was
	    	    		// not told of.
	    	    		final SceneryListResult page = resultlist;
	    	    		mHandler.post(new Runnable() {
	    	    			public void run() {
	    	    				if (shown == null || result != shown)
	    	    					return;
	    	    				result.getLsScenery().addAll(page.getLsScenery());
	    	    				// handleMessage is called directly rather than sent, so the redraw
	    	    				// happens in the same main-thread run as the addAll.
	    	    				mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
	    	    			}
	    	    		});
	    	    		canLoadMore =true;
    	    		}
    	    	}
    		}
    	}.start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Without result data nothing changes. Only result code 1 from the form counts, and the
		// display names come back under the IdName keys, not the Name keys sent out.
		if(data!=null){
			switch(requestCode){
		        case 1:
					if(resultCode==1){
						name = data.getStringExtra("name");
						region = data.getStringExtra("regionId");
						type = data.getStringExtra("typeId");
						level = data.getStringExtra("levelId");
						regionName = data.getStringExtra("regionIdName");
						typeName= data.getStringExtra("typeIdName");
						levelName=data.getStringExtra("levelIdName");
						// A new search starts again from page 1 with paging re-enabled.
						// GetListData then replaces the adapter, dropping appended pages, and
						// resultData's check on shown discards a page still in flight.
						pageIndex = 1;
						canLoadMore =true;
						GetListData();
					}
		             break;
		        default:
		        	 break;   
			}
		}
	}
	
	@Override
	protected void onPause() {
		// Pause and resume are reported to Baidu's mobile statistics service.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
	
	
}
