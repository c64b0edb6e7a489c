/*
 * Shows a paged list of travel posts fetched on background threads, and lets the user open a post
 * or refine the list through a search screen. loadData fetches the current page and posts message
 * "1", which the handler turns into a fresh adapter. Scrolling to the end raises pageIndex and
 * calls resultData, which appends the next page on the main thread and refreshes through message
 * "2". The search screen receives and returns the map of title, disType and disTypeName.
 * onActivityResult copies title and disType into searchIntent, which both fetches read, and then
 * restarts from page 1.
 */
package com.velrorex.travelnotes.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.travelnotes.dao.GetTravelListDao;
import com.velrorex.travelnotes.override.TravelNotesListAdapter;
import com.velrorex.travelnotes.vo.TravelListResult;
import com.velrorex.travelnotes.vo.TravelNotesListItem;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * <p>Description: 旅游帖子</p>
 */
public class TravelNotesActivity extends BaseActivity{
	Context context=null;
	TravelListResult travelListResult=null;//用于接收服务器返回的数据
	/**
	 * The 1-based page number sent to the server. The scroll check treats a full page as 20 rows.
	 */
	int pageIndex=1;
	/**
	 * Never started as an activity; it only holds the title and disType extras that the fetches
	 * pass to the dao. Before any search both extras are absent, so getStringExtra returns null.
	 */
	Intent searchIntent;//查询返回的信息
	Boolean canLoadMore=true;
	TravelNotesListAdapter travelAdapter;//列表适配器
	/**
	 * Starts with all three keys set to empty strings because the search screen calls toString on
	 * each of them to prefill its fields.
	 */
	Map map=null;
	Handler mHandler;
	DisplayMetrics mDisplay;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_travel_notes_list);
		context=this;
		searchIntent=new Intent();
		
		map=new HashMap();
		map.put("title", "");
		map.put("disType", "");
		map.put("disTypeName", "");
		
		// Created on the main thread, so every message and posted runnable runs there. That makes
		// it the only place the adapter and the list are touched.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				// "1" marks a full reload from loadData and "2" an append from resultData.
				if(((String)msg.obj).equals("1")){//第一次加载
					// A null result means the fetch threw or returned nothing, and is shown as a
					// connection error.
					if(travelListResult==null){
						Toast.makeText(TravelNotesActivity.this, "数据连接异常！",Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);
					}else{
						if(travelListResult.getLsTravelList().size()==0){
							Toast.makeText(TravelNotesActivity.this, "没有相关数据！",Toast.LENGTH_SHORT).show();
						}
	                	// The adapter is given the result's row list itself, which is the list
	                	// resultData later appends to.
	                	travelAdapter=new TravelNotesListAdapter(context,travelListResult.getLsTravelList(),TravelNotesActivity.this.options,TravelNotesActivity.this.imageLoader,mDisplay,animateFirstListener);
	                	if(travelAdapter!=null){
	                		if(listView!=null){
	                			((ListView)listView).setAdapter(travelAdapter);
	                		}
	                	}
	                	// Pairs with the alertMessage(context, 0) call in loadData, on both the
	                	// success and the error path.
	                	alertMessage(context, 1);
					}
				}else{//第二次加载
					// The new rows were already added to the list given to the adapter, so only a
					// redraw is needed.
					travelAdapter.notifyDataSetChanged();
				}
			}
		};
		
		//帖子列表
		listView=(ListView)findViewById(R.id.travel_list_view);
		((ListView)listView).setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0,View arg1, int position,long positionId)
			{
				// Each row view's tag holds its TravelNotesListItem, and that item's appUrl is
				// passed on as the "travelId" extra.
				TravelNotesListItem tourGuide=(TravelNotesListItem)arg1.getTag();
				Intent intent=new Intent();
				intent.putExtra("travelId", tourGuide.appUrl);
				intent.setClass(TravelNotesActivity.this, AppTravelUrlActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		((ListView)listView).setOnScrollListener(new AbsListView.OnScrollListener(){
				@Override
				public void onScrollStateChanged(AbsListView view, int scrollState){}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount) {
					// The last row is visible. Example: pageIndex 2 with 40 rows loaded gives 40,
					// which is not below 2*20, so page 3 is requested. With 35 rows the last page
					// was short and nothing more is fetched.
					if(firstVisibleItem+visibleItemCount==totalItemCount){
						if(totalItemCount<(pageIndex*20)) return;//数据总量不满一页
						Toast.makeText(TravelNotesActivity.this, "正在加载...",Toast.LENGTH_SHORT).show();
						pageIndex++;
						resultData();
					}
				}
			 });
		
		((ListView)this.listView).setRecyclerListener(new AbsListView.RecyclerListener() {
			
			@Override
			public void onMovedToScrapHeap(View view) {
				// Rows leaving the screen drop their image bitmap so scrapped views do not keep
				// images alive.
				if(view!=null){
					if(view.getTag()!=null){
						TravelNotesListItem holder = (TravelNotesListItem)view.getTag();
						holder.image.setImageBitmap(null);
						System.gc();
					}
				}
			}
		});
		
		//左上角按钮回退
		LinearLayout leftBtn=(LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				finsh();
			}
			
		});
		
		//跳到查询界面
		LinearLayout search=(LinearLayout)findViewById(R.id.icon_search);
		search.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,TravelNotesSearchActivity.class);
				Bundle b=new Bundle();
				// Passes the current criteria so the search screen opens prefilled. Request code 1
				// is matched in onActivityResult.
				b.putSerializable("info", (Serializable)map);
				intent.putExtras(b);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
			
		});
		
		// loadData starts before mDisplay is filled. This works because the handler that reads
		// mDisplay only runs after onCreate has returned on the main thread.
		loadData();
		
		mDisplay=new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		
		//加入SysApplication，退出时使用
		SysApplication.getInstance().addActivity(this); 
		
		handlerLs.add(mHandler);
	}
	
	/**
	 * <p>FunctionName:导入数据</p>
	 */
	public void loadData(){
		// alertMessage(context, 0) here is paired with alertMessage(context, 1) in the handler
		// once the first page has arrived or failed.
		alertMessage(context, 0);
		new Thread(){
			public void run(){
				GetTravelListDao tgListDao=new GetTravelListDao();
				// Cleared first, so an exception leaves null and the handler reports a connection
				// error instead of showing stale rows.
				travelListResult=null;
				try {
					travelListResult=tgListDao.getObject(pageIndex,searchIntent.getStringExtra("title"), "1", "", searchIntent.getStringExtra("disType"));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				// Posted whether or not the fetch succeeded, so the handler always ends the
				// loading state.
				mHandler.obtainMessage(1,"1").sendToTarget();
			}
		}.start();
	}
	
	/**
	 * <p>FunctionName:加载数据</p>
	 */
	public void resultData(){
		// Fetches page pageIndex and appends it to the current list. An empty or failed page posts
		// nothing, so the list stays as it is.
		// The rows this page follows; a search meanwhile replaces them, and the page is dropped.
		final TravelListResult shown=travelListResult;
		new Thread(){
			public void run(){
				// canLoadMore is written here and in onActivityResult, but nothing shown reads it.
				canLoadMore=false;
				GetTravelListDao tgListDao=new GetTravelListDao();
				TravelListResult tgListNew=null;
				try {
					tgListNew=tgListDao.getObject(pageIndex, searchIntent.getStringExtra("title"), "1", "", searchIntent.getStringExtra("disType"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(tgListNew!=null){
					if(tgListNew.getLsTravelList().size()>0){
						// Rows and refresh both go on the main thread.
						final TravelListResult page=tgListNew;
						mHandler.post(new Runnable(){
							public void run(){
								if(shown==null||travelListResult!=shown) return;
								travelListResult.getLsTravelList().addAll(page.getLsTravelList());
								// Calls handleMessage directly, so the refresh runs right away
								// inside this main-thread runnable instead of being queued.
								mHandler.handleMessage(mHandler.obtainMessage(1,"2"));
							}
						});
						canLoadMore=true;
					}
				}	
			}
		}.start();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
			case 1:
				if(resultCode==RESULT_OK){
					// Setting the result to null makes any append still in flight fail its
					// identity check and be dropped.
					travelListResult=null;
					// The returned map must hold non-null title and disType, since toString is
					// called on both.
					map=(Map)data.getSerializableExtra("info");
					searchIntent.putExtra("title", map.get("title").toString());
					searchIntent.putExtra("disType", map.get("disType").toString());
					pageIndex=1;
					loadData();
					canLoadMore=true;
					break;
				}
		}
	}
	
	/**
	 * Reports leaving and entering the page to the StatService statistics before the base class
	 * runs.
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
