/*
 * Lists tour leaders page by page, filtered by name, leader number and sex. initListData and
 * resultData fetch on background threads with GetLeaderList and hand results to mHandler, which
 * binds a new LeaderAdapter for a fresh load or refreshes it after rows are appended. Search
 * criteria travel as a map to LeaderSearchActivity and come back through onActivityResult, which
 * copies them into the intent field, resets paging and reloads. A tapped row opens
 * LeaderDetailActivity with that Leader.
 */
package com.velrorex.touristadmin.activity;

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
import com.velrorex.touristadmin.dao.GetLeaderList;
import com.velrorex.touristadmin.override.LeaderAdapter;
import com.velrorex.touristadmin.vo.Leader;
import com.velrorex.touristadmin.vo.LeaderListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 领队中心
 * @category 领队中心
 */
public class LeaderActivity extends BaseActivity {
	Handler mHandler;
	Context context; 
	Intent intent;
	LinearLayout leftBtn;
	LinearLayout searchBtn;
	LeaderAdapter adapter;
	LeaderListResult listResult;
	/**
	 * Page number sent to the server, starting at 1; the scroll listener raises it and a new
	 * search puts it back to 1.
	 */
	int pageIndex=1;
	int pageRows=20;
	String name="";
	String leaderNo="";
	String sex="";
	/**
	 * Cleared while a page load runs and set again only when a page brings rows, so an empty or
	 * failed page stops further scroll loads until the next search.
	 */
	Boolean canLoadMore=true;
	/**
	 * Holds the criteria edited by LeaderSearchActivity; all three keys are seeded with empty
	 * strings because that screen calls toString on each value.
	 */
	Map<String, String> map=null;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_leader);
		context=this;
		listView=(ListView)findViewById(R.id.leader_list_view);
		// Holder for the search extras read by both loaders; before any search it carries none, so
		// getStringExtra gives null for each filter.
		intent=new Intent();
		map=new HashMap<>();
		map.put("name", "");
		map.put("leaderNo", "");
		map.put("sex", "");
		
		mHandler=new Handler(){
			public void handleMessage(Message msg) {
				// "1" marks a completed initListData load; any other value, such as the "2" from
				// resultData, only refreshes the current adapter.
				String index=(String)msg.obj;
				if(index.equals("1")){
					// A null result means the fetch threw; the loading dialog opened by
					// alertMessage(context, 0) is closed before returning.
					if(listResult==null){
						Toast.makeText(LeaderActivity.this, "数据连接异常！", Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);
						return;
					}
					if(listResult.getLsLeader().size()==0){
						Toast.makeText(LeaderActivity.this, "没有相关数据！", Toast.LENGTH_SHORT).show();
					}
					// A fresh adapter replaces the old one, so a new search's rows never mix with
					// the previous list.
					adapter=new LeaderAdapter(context, listResult.getLsLeader());
					if(adapter!=null&&listView!=null){
						((ListView) listView).setAdapter(adapter);
					}
				}else{
					adapter.notifyDataSetChanged();
				}
				
				alertMessage(context, 1);
			}
		};
		initWidget();
		initListData();
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}
	public void initWidget(){
		leftBtn=(LinearLayout)findViewById(R.id.close_btn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finsh();
			}
		});
		searchBtn=(LinearLayout)findViewById(R.id.combination_search);
		searchBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The activity's own intent carries the map out; the result comes back to
				// onActivityResult with request code 1.
				Intent inte=getIntent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("info",(Serializable) map);
				inte.putExtras(bundle);
				inte.setClass(LeaderActivity.this, LeaderSearchActivity.class);
				startActivityForResult(inte, 1);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);	
				
			}
		});
		//跳转到详细界面。领队
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The row is read from the adapter, the rows shown: a search clears listResult, and
				// after a failed one the old rows stay shown without it.
				Leader  leader =(Leader)adapter.getItem(arg2);
				Intent  intent = new Intent();
				Bundle bundle  = new Bundle();
				bundle.putSerializable("leader", leader);
				intent.putExtras(bundle);
				intent.setClass(LeaderActivity.this, LeaderDetailActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);	
			}
		});
		//实现下滑动加载功能
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// True once the last row is on screen. Full pages hold 20 rows, so 40 rows while
				// on page 2 give 40 >= 2*20 and ask for page 3, while a short second page of 15
				// rows leaves 35 < 40 and paging stops.
				if (firstVisibleItem + visibleItemCount == totalItemCount) {
					if (totalItemCount >= (pageIndex) * 20&&canLoadMore) {
						pageIndex++;
						resultData();
						Toast.makeText(LeaderActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
	}
	//初始化数据
	public void initListData(){
		alertMessage(context, 0);
		new Thread (){
			public void run() {
				GetLeaderList   dao= new  GetLeaderList();
				try {
					// An exception leaves listResult as it was, null for the first load or after a
					// search, and the handler then reports a connection error.
					listResult=dao.getObject (intent.getStringExtra("name"), intent.getStringExtra("leaderNo"), intent.getStringExtra("sex"), pageIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
				mHandler.obtainMessage(1, "1").sendToTarget();
			} 
		}.start();
	}
	//滑动加载方法
		public void resultData(){
			// The rows this page follows; a search meanwhile replaces them, and the page is dropped.
			final LeaderListResult shown = listResult;
			new Thread() {
				public void run() {
					LeaderListResult resultlist=null;
					canLoadMore=false;
					GetLeaderList  dao = new GetLeaderList();
					try {
							resultlist = dao.getObject(intent.getStringExtra("name"), intent.getStringExtra("leaderNo"), intent.getStringExtra("sex"), pageIndex);
					} catch (Exception e) {
					
						e.printStackTrace();
					}
						
					// An empty page or a failed fetch appends nothing and sends no message,
					// leaving the list and canLoadMore as they are.
					if (resultlist!=null&&resultlist.getLsLeader().size()>0) {
						// Appended on the UI thread, where the handler then refreshes the adapter, so
						// the list never meets rows it was not told of.
						final LeaderListResult page = resultlist;
						mHandler.post(new Runnable() {
							public void run() {
								if (shown == null || listResult != shown)
									return;
								listResult.getLsLeader().addAll(page.getLsLeader());
								// The "2" takes the notifyDataSetChanged branch, which also closes
								// the dialog through alertMessage(context, 1).
								mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
							}
						});
						canLoadMore=true;
					}
				}
			}.start();
		}
		//根据搜索条件进行数据刷新
		protected void onActivityResult(int requestCode, int resultCode,Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			if(resultCode==RESULT_OK){
				// Clearing the result makes any page still loading for the old criteria drop
				// itself, since its snapshot no longer matches.
				listResult=null;
				map=(Map)data.getSerializableExtra("info");
				// Each value must be non-null, which holds when LeaderSearchActivity returns all
				// three keys.
				intent.putExtra("name", map.get("name").toString());
				intent.putExtra("leaderNo", map.get("leaderNo").toString());
				intent.putExtra("sex", map.get("sex").toString());
				pageIndex=1;
				canLoadMore=true;
				initListData();
			}
		}
	protected void onDestroy() {
		finish();
		super.onDestroy();
	}
	protected void onPause() {
		// Reports the pause and resume of this screen to StatService for usage statistics.
		StatService.onPause(context);
		super.onPause();
	}
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}

}
