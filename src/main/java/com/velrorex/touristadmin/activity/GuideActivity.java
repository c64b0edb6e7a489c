/*
 * Shows a paged list of guides fetched by GetGuideList on background threads, with a search screen
 * and a detail screen reached from it. The threads only store results and hand off to mHandler,
 * which builds or refreshes the adapter on the main thread. listResult holds the rows shown,
 * pageIndex the last page asked for and canLoadMore whether scrolling may ask again. A search
 * reply resets all three and reloads from page 1.
 */
package com.velrorex.touristadmin.activity;

import android.app.Activity;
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
import com.velrorex.touristadmin.dao.GetGuideList;
import com.velrorex.touristadmin.override.GuideAdapter;
import com.velrorex.touristadmin.vo.Guide;
import com.velrorex.touristadmin.vo.GuideListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 向导列表查询信息
 *
 */
public class GuideActivity extends BaseActivity {
	GuideAdapter adapter;
	GuideListResult listResult;

	/**
	 * pageIndex is the 1-based page passed to getObject; pageRows is used only in the scroll
	 * check, where pageIndex * pageRows is the row count needed before another page is asked for.
	 */
	int pageIndex = 1, pageRows = 20;
	String name = "", icNo = "", sex = "";
	Context context;
	/**
	 * This intent carries no extras until a search returns, so the first load passes null, not
	 * empty strings, for name, icNo and sex.
	 */
	Intent intent;
	Boolean canLoadMore = true;// 是否允许加载下一页
	Map<String,String> map=null;
    Handler mHandler;
    //头按钮
    LinearLayout leftBtn;
    LinearLayout searchBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		context=this;
		listView =  (ListView) findViewById(R.id.guide_list_view);
		intent = new Intent();
		map=new HashMap<String,String>();
		map.put("name", "");
		map.put("icNo", "");
		map.put("sex", "");
		mHandler=new Handler(){
			public void  handleMessage(Message msg){
				// obj "1" means a fresh query finished and a new adapter is built from listResult;
				// any other obj, sent as "2" after a page is appended, only refreshes the existing
				// adapter.
				if(msg.obj.toString().equals("1")){
					if (listResult==null) {
						Toast.makeText(GuideActivity.this, "数据连接异常！", Toast.LENGTH_SHORT).show();
						alertMessage(context,1);
						return;
					}
					if (listResult.getLsGuide().size()==0) {
						Toast.makeText(GuideActivity.this, "没有相关数据！", Toast.LENGTH_SHORT).show();
					}
					 adapter = new GuideAdapter(context,listResult.getLsGuide());
				        if (adapter!=null && listView!=null) {
				   	 		((ListView) listView).setAdapter(adapter);
						}
					 
				}else {
					adapter.notifyDataSetChanged();//刷新列表
				}
			alertMessage(context,1);		
			}
		};
		
		initWidget();
		initListData();
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	/**
	 * 初始化控件
	 */
	public void initWidget()
	{
		leftBtn=(LinearLayout)findViewById(R.id.close_btn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();	
			}
		});
		 searchBtn=(LinearLayout)findViewById(R.id.combination_search);
		 searchBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Reuses this activity's own launch intent to carry the filter map under "info";
				// GuideSearchActivity edits and returns it, and request code 1 brings the reply to
				// onActivityResult.
				Intent inte=getIntent();
				Bundle bundle=new Bundle();
				bundle.putSerializable("info", (Serializable) map);
				inte.putExtras(bundle);
				inte.setClass(GuideActivity.this, GuideSearchActivity.class);
				GuideActivity.this.startActivityForResult(inte, 1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				
			}
		});
	
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row is read from the adapter, the rows shown: a search clears listResult, and
				// after a failed one the old rows stay shown without it.
				Guide guide=(Guide)adapter.getItem(position);
				 Intent intent = new Intent();
				 Bundle bundle=new Bundle();
				 // GuideDetailActivity reads the row back from the "guide" extra, so Guide must
				 // stay Serializable.
				 bundle.putSerializable("guide", guide);
				 intent.putExtras(bundle);
				 intent.setClass(GuideActivity.this, GuideDetailActivity.class);
				 startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			
			}
		});

		listView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Fires at the list bottom once the rows fill every page asked for so far: with 20
				// rows per page, 20 rows at page 1 ask for page 2, after which 40 are needed, so
				// repeated scroll events at 20 rows do nothing; a first page of 15 rows never
				// pages.
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount >= pageIndex * pageRows) {
					if(canLoadMore){
					pageIndex++;
				    resultData();//向下加载
					Toast.makeText(GuideActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

	}
	
	/**
	 * 根据条件查询数据
	 */
	public void initListData() {
		alertMessage(context,0);
		
		// Both callers start with listResult null, so an exception leaves it null, and since the
		// "1" message is sent either way, the handler reports it as a connection error.
		new Thread(){
			public  void run(){
				GetGuideList dao = new GetGuideList();
				 try {
					listResult = dao.getObject(
							intent.getStringExtra("name"),
							intent.getStringExtra("icNo"),
							intent.getStringExtra("sex"),pageIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
					
				 mHandler.obtainMessage(1,"1").sendToTarget();
			}
			
		}.start();	 			
		
	}
	
	/**
	 * 加载下一页数据并追加到列表
	 */

	public void resultData() {		
		// The rows this page follows; a search meanwhile replaces them, and the page is dropped.
		final GuideListResult shown = listResult;
		new Thread(){
			 public  void run(){
				 GuideListResult resultlist=null;
			     canLoadMore=false;
				GetGuideList dao = new GetGuideList();
					 try {
						 resultlist = dao.getObject(
									intent.getStringExtra("name"),
									intent.getStringExtra("icNo"),
									intent.getStringExtra("sex"),pageIndex);
					} catch (Exception e) {
						e.printStackTrace();
					}
					 
					// An empty or failed page leaves canLoadMore false, which stops paging until a new
					// search resets it.
					if (resultlist!=null&&resultlist.getLsGuide().size()>0) {
					
						// Appends into the list the adapter already shows, so the "2" message only
						// has to refresh it. Both happen on the main thread, so the list never meets
						// rows it was not told of.
						final GuideListResult page = resultlist;
						    mHandler.post(new Runnable() {
						    	public void run() {
						    		if (shown == null || listResult != shown)
						    			return;
						    		listResult.getLsGuide().addAll(page.getLsGuide());
						    		mHandler.handleMessage(mHandler.obtainMessage(1,"2"));
						    	}
						    });
						    // Set back on the worker thread right after posting, possibly before
						    // the append runs; the raised pageIndex still keeps the scroll check
						    // from asking again until the appended rows arrive.
						    canLoadMore=true;
						
					    
					}
			 }
		}.start();	 			
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// requestCode is not checked: any RESULT_OK is taken as a search reply whose "info" map
		// holds name, icNo and sex, else toString throws.
		if (resultCode==Activity.RESULT_OK) {
		
				// Clearing listResult first makes any page still loading drop its rows, since the
				// list it captured no longer matches.
				listResult=null;
				map =  (Map<String, String>) data.getSerializableExtra("info");
				intent.putExtra("name", map.get("name").toString());
				intent.putExtra("icNo", map.get("icNo").toString());
				intent.putExtra("sex", map.get("sex").toString());
				
		
			pageIndex=1;
			canLoadMore=true;
			initListData();
		
		}
	}
	
   @Override
	protected void onDestroy() {
	finish();
	super.onDestroy();
	}
   @Override
   protected void onPause() {
       // Pause and resume are reported to StatService with this activity as context.
       StatService.onPause(context);
       super.onPause();
   }
   @Override
   protected void onResume() {
       StatService.onResume(context); 
       super.onResume();
   }
	 
	

}
