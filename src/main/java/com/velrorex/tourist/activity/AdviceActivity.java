/*
 * Shows the user's advice list page by page and opens the add and detail screens. initListData
 * loads page pageIndex on a worker thread into the shared list field and posts status "1", which
 * builds a new AdviceListAdapter over it. When the list is scrolled to its end, resultData fetches
 * the next page, appends it, and announces it with status "2", which only refreshes the adapter.
 * alertMessage(context,0) is called before a full load, and alertMessage(context,1) after each
 * handled message. When either child screen returns RESULT_OK, paging restarts from page 1 and the
 * list is loaded again.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.tourist.dao.GetAdviceListInfo;
import com.velrorex.tourist.override.AdviceListAdapter;
import com.velrorex.tourist.vo.AdviceListItem;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class AdviceActivity extends BaseActivity {
	/**
	 * Request code for AdviceDetailActivity; SUBACTIVITY2 is used for AddAdviceActivity, and
	 * onActivityResult handles both alike.
	 */
	private static final int SUBACTIVITY1 = 1;
	private static final int SUBACTIVITY2 = 2;
	LinearLayout leftBtn,layoutAdd ;
	Handler  mHandler;
	Context context;
	Boolean lz = true;
	/**
	 * Number of the last page requested, starting at 1; the scroll listener counts 20 rows per
	 * page.
	 */
	int pageIndex = 1;
	AdviceListAdapter adapter;
	DisplayMetrics mDisplay;
	/**
	 * Cleared while a next-page request runs and set back only after a non-empty page, so an empty
	 * or failed page stops paging until onActivityResult resets it.
	 */
	Boolean canLoadMore = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.tourist_advice);
	    context = this;
		mDisplay = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
	    mHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				String status = (String) msg.obj;
				if(status.equals("1")){
					if(list == null){
						Toast.makeText(AdviceActivity.this, "数据连接异常！", Toast.LENGTH_SHORT).show();
						alertMessage(context,1);
						return;
					}
					// An empty list still gets a new adapter below, so the view shows no rows
					// instead of keeping the old ones.
					if(list.size() == 0){
						Toast.makeText(AdviceActivity.this, "没有相关数据！", Toast.LENGTH_SHORT).show();
					}
					adapter = new AdviceListAdapter(context,list);
					if(adapter != null && listView!=null)
						((ListView) listView).setAdapter(adapter);
				}else{
					// Status "2": the rows were already appended to list on this thread, so the
					// existing adapter is only told to refresh.
					adapter.notifyDataSetChanged();
				}
				//取消滚轮
				alertMessage(context,1);
			}
		};
  	initWidget();
  	initListData();
		SysApplication.getInstance().addActivity(AdviceActivity.this);
		handlerLs.add(mHandler);


	}

	public void initWidget(){
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		layoutAdd = (LinearLayout) findViewById(R.id.layoutAdd);
		ViewGroup.LayoutParams params = layoutAdd.getLayoutParams();
		Double height = (double) mDisplay.heightPixels;
		int layoutheight = Integer.parseInt(new DecimalFormat("0").format(height));
		params.height= layoutheight/15;
		
		// Consumes every touch event and opens the add screen only on ACTION_UP, so one tap starts
		// one activity.
		layoutAdd.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				event.getAction();
				if(event.getAction()==MotionEvent.ACTION_UP){
					Intent	intentadd= new Intent();
					intentadd.setClass(AdviceActivity.this, AddAdviceActivity.class);
					startActivityForResult(intentadd,SUBACTIVITY2);
					overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				}
				return true;
			}
		});
	 listView = (ListView) findViewById(R.id.adviceListView);
	  listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
	  {
	    @Override
	    public void onItemClick(AdapterView<?> arg0, View arg1,final int arg2, long arg3)
	    {
	    	AdviceListItem adv = new AdviceListItem();
	    	// Relies on each row view carrying an AdviceListItem as its tag; its adviceId is what
	    	// the detail screen loads.
	    	adv= (AdviceListItem) arg1.getTag();
	    	Intent intent = new Intent();
	      //给了一个建议的ID
	      intent.putExtra("adviceId", adv.adviceId);
	      intent.setClass(AdviceActivity.this, AdviceDetailActivity.class);
	      startActivityForResult(intent,SUBACTIVITY1);
	      overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	    }
	  });
	  listView.setOnScrollListener(new AbsListView.OnScrollListener() { 
		  @Override 
		  public void onScrollStateChanged(AbsListView view, int scrollState) { 
		  } 
		  @Override 
		  public void onScroll(AbsListView view, int firstVisibleItem, int 
				  visibleItemCount, 
				  int totalItemCount) { 
			  // Example: page 1 gave 20 rows and pageIndex is 1, so at the bottom 20 >= 1*20 and
			  // page 2 is requested. If page 2 adds 15 rows, the total of 35 is below 2*20 and no
			  // further page is asked for.
			  if(firstVisibleItem + visibleItemCount == totalItemCount && 
					  totalItemCount >= pageIndex * 20 && canLoadMore){  
				  pageIndex++;
				  resultData(); 
				  Toast.makeText(AdviceActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
			  }              
		  } 
	  }); 
  }
  
	  List<Map<String, Object>> list = null;
	// 加载数据
	  public void initListData(){
		  alertMessage(context,0);
			new Thread(){
				@Override
				public void run() {
					GetAdviceListInfo dao = new GetAdviceListInfo();
				    try {
				    	 // On an exception, list keeps its earlier value. On a first load that is
				    	 // null, which takes the handler's error branch; otherwise the earlier
				    	 // rows are shown again.
				    	 list = dao.getObject(pageIndex);
					} catch (Exception e) {
						e.printStackTrace();
					}
					mHandler.obtainMessage(1,"1").sendToTarget();
				}
			}.start();
		}
	  
	  public void resultData(){
			// The rows this page follows; a reload of page 1 meanwhile replaces them, and the page is dropped.
			final List<Map<String, Object>> shown = list;
			new Thread(){
				@Override
				public void run() {
					List<Map<String, Object>> resultlist = null;
					canLoadMore = false;
					GetAdviceListInfo dao = new GetAdviceListInfo();
				    try {
				    	resultlist = dao.getObject(pageIndex);
					} catch (Exception e) {
						e.printStackTrace();
					}
				    // An empty or failed page sends no message. pageIndex stays raised, so the
				    // row-count check blocks further requests. The rows are added and announced on
				    // the main thread, so the list never meets rows it was not told of.
				    if(resultlist!=null && resultlist.size()>0){
				    	final List<Map<String, Object>> page = resultlist;
				    	mHandler.post(new Runnable() {
				    		public void run() {
				    			if (shown == null || list != shown)
				    				return;
				    			list.addAll(page);
				    			// Called directly rather than sent, so the refresh happens in the
				    			// same main-thread step as addAll.
				    			mHandler.handleMessage(mHandler.obtainMessage(1,"2"));
				    		}
				    	});
				    	canLoadMore = true;
				    }
				}
			}.start();
		}
	Intent intent;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
			
		case SUBACTIVITY1:
			// RESULT_OK follows a successful delete in AdviceDetailActivity; paging state is reset
			// before page 1 is reloaded.
			if(resultCode == RESULT_OK){
				intent = data;
				pageIndex=1;
				canLoadMore = true;
				initListData();
			}
		break;
		case SUBACTIVITY2:
			// RESULT_OK follows a successful submit in AddAdviceActivity.
			if(resultCode == RESULT_OK){
				intent = data;
				pageIndex=1;
				canLoadMore = true;
				initListData();
			}
		break;
	   default:
		   break;	
		}
	}
	//百度web分析用到的两个生命周期onPause，onResume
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
