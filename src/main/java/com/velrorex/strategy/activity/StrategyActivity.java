/*
 * Shows a paged grid of strategies and lets the user search, load more pages and open one
 * strategy. loadData fetches the first page on a background thread and sends message "1". The
 * handler then builds a new adapter from strategyList. Scrolling to the bottom calls resultData,
 * which fetches the next page and appends it on the main thread. The search row opens
 * StrategySearchActivity with map, and its result restarts loading from page 1. Tapping an item
 * opens StrategyDetailActivity with the item's strategyId.
 */
package com.velrorex.strategy.activity;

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
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.strategy.dao.GetStrategyListDao;
import com.velrorex.strategy.override.StrategyGridViewAdapter;
import com.velrorex.strategy.vo.StrategyGridViewItem;
import com.velrorex.strategy.vo.StrategyListResult;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StrategyActivity extends BaseActivity {
	Context context=null;
	StrategyListResult strategyList = null;
	String themeId=null,disType=null;
	Handler mHandler;
	/**
	 * canLoadMore gates the scroll trigger. It goes false when a next-page fetch starts, true
	 * again only when that page has items, and true when a new search resets it.
	 */
	Boolean isload=false,canLoadMore;
	StrategyGridViewAdapter adapter;
	/**
	 * pageIndex is the 1-based page last requested. The scroll check treats 20 items per page as a
	 * full set.
	 */
	int pageIndex=1;
	//设置显示图片
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayMetrics mDisplay;
	/**
	 * map carries the search choices to and from StrategySearchActivity. Its three keys start as
	 * empty strings because that activity calls toString() on each of them when it opens.
	 */
	Map map=null;
	/**
	 * searchIntent only holds the search extras. Before any search, getStringExtra returns null
	 * for both, so the first fetch passes a null title and disType.
	 */
	Intent searchIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.home_strategy_list);
		gridView=(GridView)findViewById(R.id.gridview);
		context=this;
		disType="2";
		canLoadMore=true;
		
		map=new HashMap();
		map.put("title", "");
		map.put("disType", "");
		map.put("disTypeName","");
		
		searchIntent=new Intent();
		//获取屏幕大小
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		// Runs on the main thread. Message "1" follows loadData and rebuilds the adapter from
		// strategyList; message "2" follows an appended page and only redraws.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String str=(String) msg.obj;
				if(str.equals("1")){
					 //对得到的数据进行分析
					if(strategyList==null){
						Toast.makeText(StrategyActivity.this,  "数据连接异常！", Toast.LENGTH_SHORT).show();
						alertMessage(context, 12);//去除加载页面
					}else{
						// Even with no items a new adapter is set, replacing whatever the grid
						// showed before.
						if(strategyList.getLsStrategyList()==null||strategyList.getLsStrategyList().size()==0){
							Toast.makeText(context,  "没有查询到数据！", Toast.LENGTH_SHORT).show();
						}
						//设置显示控件
						adapter=new StrategyGridViewAdapter(context, strategyList.getLsStrategyList(),options,imageLoader,mDisplay,animateFirstListener);
						if(adapter!=null&&gridView!=null){
							gridView.setAdapter(adapter);
						}
						alertMessage(context, 12);//去除加载页面
					}
				}else if(str.equals("2")){
					adapter.notifyDataSetChanged();
				}
			}
		};
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				StrategyGridViewItem item=(StrategyGridViewItem) view.getTag();
				Intent intent=new Intent();
				// StrategyDetailActivity reads this extra to fetch the single strategy.
				intent.putExtra("strategyId", item.strategyId);
				intent.setClass(StrategyActivity.this,StrategyDetailActivity.class);  
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				int more =firstVisibleItem+visibleItemCount;
				//当可见的数量和已滚动到底部时
				if(more==totalItemCount&&totalItemCount>=pageIndex*20&&canLoadMore){
					Toast.makeText(StrategyActivity.this, "正在加载...",Toast.LENGTH_SHORT).show();
					pageIndex+=1;
					resultData();
				}
			}
		});
		LinearLayout leftBtn=(LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		LinearLayout search=(LinearLayout)findViewById(R.id.icon_search);
		search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,
						StrategySearchActivity.class);
		        Bundle bundle=new Bundle();
		        // The search activity returns its choices under the same "info" key, and
		        // onActivityResult reads them for request code 1.
		        bundle.putSerializable("info",(Serializable)map);
		        intent.putExtras(bundle);
				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		loadData();
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}
	/**
	 * 加载数据
	 */
	public void loadData(){
        alertMessage(context, 0);
		new Thread(){
			public void run(){
				GetStrategyListDao dao=new GetStrategyListDao();
				// If getObject throws, strategyList keeps this empty result rather than null, so
				// the handler takes its non-null branch. Only a null return shows the connection
				// error.
				strategyList=new StrategyListResult();
				try {
					strategyList=dao.getObject(pageIndex, searchIntent.getStringExtra("title"),"", searchIntent.getStringExtra("disType"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Sent whatever the outcome, so the handler always runs and removes the loading
				// view.
				mHandler.obtainMessage(1,"1").sendToTarget();
			}
		}.start();
	}
	/**
	 * 加载数据
	 */
	public void resultData(){
		// The items this page follows; a search meanwhile replaces them, and the page is dropped.
		final StrategyListResult shown = strategyList;
		new Thread(){
			public void run(){
				StrategyListResult strategyListNew=null;
				// canLoadMore becomes true again only when a page brings items. An empty or failed page
				// stops further loading until a new search.
				canLoadMore=false;//防止重复加载信息
				GetStrategyListDao dao=new GetStrategyListDao();
				try {
					// Uses the pageIndex already raised by onScroll and the same search extras as
					// the first page.
					strategyListNew=dao.getObject(pageIndex, searchIntent.getStringExtra("title"),"", searchIntent.getStringExtra("disType"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				//判断是否有数据
				if(null!=strategyListNew){
					if(strategyListNew.getLsStrategyList().size()>0){
						// Appends to the list that was given to the adapter; message "2" then asks
						// the adapter to redraw. Both happen on the main thread.
						final StrategyListResult page = strategyListNew;
						mHandler.post(new Runnable() {
							public void run() {
								// shown is null when the first page had not arrived, and differs
								// from strategyList once onActivityResult cleared it or loadData
								// replaced it. Either way, a page from an older search never joins
								// the new list.
								if (shown == null || strategyList != shown)
									return;
								strategyList.getLsStrategyList().addAll(page.getLsStrategyList());
								mHandler.handleMessage(mHandler.obtainMessage(1,"2"));
							}
						});
						// Set on the worker thread right after posting, so it is true even if the
						// posted append is then dropped.
						canLoadMore=true;//刷新后数据充足继续刷新
					}
				}
			}
		}.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if(resultCode==RESULT_OK){
				// Clearing strategyList makes any next-page fetch still running drop its page,
				// since its snapshot no longer matches.
				strategyList=null;
				// The search activity puts title, disType and disTypeName before returning
				// RESULT_OK, so the toString() calls below find values.
				map=(Map) data.getSerializableExtra("info");
				searchIntent.putExtra("title", map.get("title").toString());
				searchIntent.putExtra("disType", map.get("disType").toString());
				pageIndex=1;//初始化默认为第一页
				canLoadMore=true;//重新设置为可以加载更多
				loadData();
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		// StatService.onPause pairs with onResume below, so the analytics library sees when this
		// page stops and starts being shown.
		StatService.onPause(context);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		super.onResume();
	}
}
