/*
 * Lists complaints 20 rows per page as maps fetched by GetComplainListInfo and shown through
 * ComplainListAdapter. onCreate reads the screen metrics, builds the handler, sets up the widgets
 * and starts initListData, whose worker thread posts status "1" so the handler can rebuild the
 * adapter. Scrolling to the end of full pages calls resultData, which appends the next page on the
 * main thread and posts status "2". The add button and a row tap each open a screen for a result,
 * and a RESULT_OK from either resets paging and reloads page 1.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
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
import com.velrorex.tourist.dao.GetComplainListInfo;
import com.velrorex.tourist.override.ComplainListAdapter;
import com.velrorex.tourist.vo.ComplainListItem;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

public class ComplainActivity extends BaseActivity {
	
	Context context;
	Handler mHandler;
	LinearLayout leftBtn;
	int pageIndex = 1;
	LinearLayout layoutAdd;
	Intent intent;
	List<Map<String, Object>> list = null;
	Boolean canLoadMore = true;
	ComplainListAdapter adapter;
	DisplayMetrics mDisplay;

	private static final int SUBACTIVITY1 = 1;
    private static final int SUBACTIVITY2 = 2;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.tourist_complain);
		context=this;
		// The metrics are filled before initWidget, which sizes layoutAdd from heightPixels.
		mDisplay=new DisplayMetrics();
		 //取得窗口属性   
        getWindowManager().getDefaultDisplay().getMetrics(mDisplay); 
        mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String status = (String) msg.obj;
				// Status "1" comes from initListData and rebuilds the adapter, and any other
				// status comes from resultData's append and only redraws.
				if (status.equals("1")) {
					// A null list closes the loading box and ends here. An empty
					// list still gets a new adapter, so a reload that returns nothing clears the
					// rows shown before.
					if (list==null) {
						Toast.makeText(ComplainActivity.this, "数据连接异常！", Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);
						return;
					}else if(list.size()==0){
						Toast.makeText(ComplainActivity.this, "没有相关数据！", Toast.LENGTH_SHORT).show();
					}
					
					adapter = new ComplainListAdapter(context,list);
					if (adapter!=null&&listView!=null) {
						((ListView)listView).setAdapter(adapter);
					}
				} else {
					adapter.notifyDataSetChanged();
				}
				// Runs after both branches, so the loading box is closed after an append as well
				// as after a first load.
				alertMessage(context, 1);
			}
		};
		
		initWidget();
		initListData();
		
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}


	public void initWidget() {
		//返回
		leftBtn = (LinearLayout) findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		//新增
		layoutAdd=(LinearLayout)findViewById(R.id.layoutAdd);
		
		// The layout params object is changed directly, without setLayoutParams.
		ViewGroup.LayoutParams params = layoutAdd.getLayoutParams();
		//获取height
		Double  height=(double)mDisplay.heightPixels;
		DecimalFormat    df   =   new DecimalFormat( "0"); 
		int layoutheight =Integer.parseInt(df.format(height));
		// The add bar gets a fifteenth of the screen height, by integer division. A 1920-pixel
		// screen formats to "1920", and 1920 / 15 gives 128. A 1280-pixel screen gives 85.
		params.height = layoutheight/15;
		layoutAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intentadd = new Intent();
		        intentadd.setClass(ComplainActivity.this, AddComplainActivity.class);
		        // SUBACTIVITY2 is the request code onActivityResult matches for the add screen.
		        startActivityForResult(intentadd,SUBACTIVITY2); 
		        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		//listView
		listView=(ListView)findViewById(R.id.complainListView);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view,
					int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// load the next page once the bottom of a full page of 20 items is reached
				 if (firstVisibleItem + visibleItemCount == totalItemCount) {
					 	if ((totalItemCount >= pageIndex * 20) && canLoadMore) {
						pageIndex += 1;
						resultData();
						Toast.makeText(ComplainActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
				       }
				 }
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Each row view must carry a ComplainListItem as its tag. Its complainId is handed to
			// the detail screen.
			ComplainListItem item=(ComplainListItem)arg1.getTag();
	        Intent intentDetail=new Intent();
	        intentDetail.putExtra("complainId", item.complainId);
	        intentDetail.setClass(ComplainActivity.this, ComplainDetailActivity.class);
	        startActivityForResult(intentDetail,SUBACTIVITY1);
	        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
		}
	   });
	}
	/**
	 * Fetches page pageIndex, which is 1 on the first call and after onActivityResult. When the
	 * request throws, list keeps its earlier value: null at first, or the rows already shown on a
	 * reload. Status "1" is posted in every case.
	 */
	public void initListData(){
		alertMessage(context, 0);
		new Thread(){	public void run(){
			GetComplainListInfo dao=new GetComplainListInfo();
			try {
				list=dao.getObject(pageIndex);
			} catch (Exception e) {
				e.printStackTrace();
			}	
			mHandler.obtainMessage(1, "1").sendToTarget();
	}}.start();}

	public void resultData(){
		// The rows this page follows; a reload of page 1 meanwhile replaces them, and the page is dropped.
		final List<Map<String, Object>> shown = list;
		 new Thread() {
			 @Override
				public void run() {
				 List<Map<String, Object>> resultlist =null;
				 // canLoadMore is cleared before the request so that scroll events during the fetch start
				 // no second load. Only a non-empty page sets it back, so an empty or failed page
				 // stops paging until onActivityResult resets it.
				 canLoadMore = false;
					GetComplainListInfo dao=new GetComplainListInfo();
					try {
						resultlist=dao.getObject(pageIndex);
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					if (resultlist!=null) {
						if (resultlist.size()> 0) {
							// The rows are added and announced on the main thread, so the list never
							// meets rows it was not told of.
							final List<Map<String, Object>> page = resultlist;
							mHandler.post(new Runnable() {
								public void run() {
									// shown is null when the first load had failed. The reference
									// test works because initListData assigns a new list object.
									if (shown == null || list != shown)
										return;
									list.addAll(page);
									mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
								}
							});
								canLoadMore = true;
						}
					}

		}
		 }.start();
	}
	
	 @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {		 
		 super.onActivityResult(requestCode, resultCode, data);
		 // Both request codes get the same handling. On RESULT_OK the page count and paging flag
		 // are reset and page 1 is reloaded, while any other result leaves the list as it is.
		 switch (requestCode) {
		case SUBACTIVITY1:
			if (resultCode==RESULT_OK) {
				intent=data;
				pageIndex=1;
				canLoadMore=true;
				initListData();
			}
			break;
		case SUBACTIVITY2:
			if (resultCode==RESULT_OK) {
				intent=data;
				pageIndex=1;
				canLoadMore=true;
				initListData();			
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		// Reports the pause to the Baidu statistics SDK, and onResume below reports the resume,
		// each before the superclass call.
		StatService.onPause(context);		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		StatService.onResume(context);
	
		super.onResume();
	}
	
	

}
