/*
 * Shows a paged list of travel notes for the current tourist, fetched on background threads and
 * handed to the main thread through mHandler. onCreate builds the handler, measures the screen,
 * calls loadData for page 1, and wires row clicks, scroll paging and the back button. loadData
 * replaces travelList and sends "1", which makes the handler build a new adapter. resultData
 * fetches the next page, appends it to travelList on the main thread and re-enters the handler
 * with "2", which only refreshes the adapter. pageIndex and canLoadMore are shared between the
 * scroll listener and the paging thread.
 */
package com.velrorex.tourist.activity;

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
import com.velrorex.tourist.override.TravellogueListAdapter;
import com.velrorex.tourist.vo.TravellogueListItem;
import com.velrorex.travelnotes.activity.AppTravelUrlActivity;
import com.velrorex.travelnotes.dao.GetTravelListDao;
import com.velrorex.travelnotes.vo.TravelListResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 旅行游记
 */
public class TravelogueActivity extends BaseActivity 
{
	Context context = null;
	
	TravelListResult travelList = null;
	
	/**
	 * 1-based page number sent to GetTravelListDao; the scroll listener increments it before each
	 * further fetch, so it holds the last page requested.
	 */
	int pageIndex = 1;
	
	/**
	 * Paging gate read by the scroll listener, cleared by resultData's thread during a fetch and
	 * set again only after a nonempty page; an empty or failed page leaves it false, so no more
	 * pages are requested.
	 */
	Boolean canLoadMore = true;
	
	TravellogueListAdapter travelAdapter;
	
	DisplayMetrics mDisplay; 
	
	/** 图片加载器 */
	ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Created in onCreate on the main thread, so both the "1" message from loadData and the "2"
	 * call from resultData are handled there.
	 */
	Handler mHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.tourist_travelogue);

		context = this;
		
		/**
		 * 消息处理
		 */
		mHandler = new Handler() {
			
			@Override
			public void handleMessage(Message msg)
			{
				// msg.obj is cast to String, so every message reaching this handler must carry a
				// String.
				if (((String)msg.obj).equals("1")) 
				{
					// Null only when dao.getObject returned null; if the call threw, travelList
					// keeps the fresh TravelListResult the thread assigned first.
					if (travelList == null) 
					{
						Toast.makeText(TravelogueActivity.this, "数据连接异常！", Toast.LENGTH_SHORT).show();
						alertMessage(context, 1);
						return;
					}
					else 
					{
						if (travelList.getLsTravelList().size() == 0) 
						{
							Toast.makeText(TravelogueActivity.this, "没有相关数据！", Toast.LENGTH_SHORT).show();
						}
						
						// The adapter wraps the list held by travelList itself, so rows that
						// resultData appends to that list show up in this adapter.
						travelAdapter = new TravellogueListAdapter(context, travelList.getLsTravelList(), options, imageLoader, mDisplay, animateFirstListener);
						
						if ((travelAdapter != null) && (listView != null)) 
						{
							((ListView)listView).setAdapter(travelAdapter);
						}
					}
				}
				else
				{
					// For "2" the rows were already appended on this thread just before, so a
					// refresh is enough.
					travelAdapter.notifyDataSetChanged();
				}

				// Runs for both message kinds; the null travelList branch calls it before
				// returning early.
				alertMessage(context, 1);
			}
		};
	
		
		/**
		 * 取得整个屏幕参数 
		 */
		listView = (ListView)findViewById(R.id.travel_list_view);
		// Filled before loadData starts, so the adapter built later in the handler receives
		// measured values.
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

		
		loadData();

		/**
		 * 设置行点击事件
		 */
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			public void onItemClick(AdapterView<?> arg0, final View arg1, int arg2, long arg3)
			{
				// The row view's tag must be a TravellogueListItem; its appUrl is passed on as the
				// "travelId" extra.
				TravellogueListItem item = (TravellogueListItem)arg1.getTag();

				Intent intent = new Intent();
				intent.putExtra("travelId", item.appUrl);
				intent.setClass(TravelogueActivity.this, AppTravelUrlActivity.class);
				startActivity(intent);
				
   				//切换动画
   				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener()
		{

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// Fires when the last row is visible, at least pageIndex*20 rows are loaded and no
				// fetch is running. Example: page 1 with 20 rows, first 12 + visible 8 = 20, and
				// 20 >= 20, so page 2 is fetched; a short page 2 of 15 rows leaves 35 < 40, so
				// paging stops.
				if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount >= pageIndex * 20) && canLoadMore)
				{
					Toast.makeText(TravelogueActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
					
					// Incremented before resultData starts, so the worker thread reads the new
					// page number.
					pageIndex++;
					
					resultData();
				}
			}
			
		});
		
		/**
		 * 返回按钮事件
		 */
		LinearLayout leftBtn = (LinearLayout)findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				finsh();
			}
		});
		
		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	/**
	 * 请求web参数
	 */
	public void loadData()
	{
		// Paired with the alertMessage(context, 1) calls in mHandler, which run once the fetch
		// result arrives.
		alertMessage(context, 0);
		
		new Thread()
		{
			@Override
			public void run()
			{
				GetTravelListDao dao = new GetTravelListDao();  

				// Pre-set so that an exception in the call leaves a non-null, empty result rather
				// than null.
				travelList = new TravelListResult();
				
				try
				{
					travelList = dao.getObject(pageIndex, "", "", ConstantList.user.getTouristId(), "");
				} catch (Exception e1)
				{
					e1.printStackTrace();
				}
				
				// 发送消息到主线程
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}
	
	/**
	 * 查询游记
	 */
	public void resultData()
	{
		new Thread()
		{
			public void run()
			{
				TravelListResult travelListNew = null;
				
				canLoadMore = false;
				
				GetTravelListDao dao = new GetTravelListDao();
				
				try
				{
					travelListNew = dao.getObject(pageIndex, "", "", ConstantList.user.getTouristId(), "");
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				
				// An empty or failed page returns before canLoadMore is reset, so no message is
				// sent and paging ends.
				if ((travelListNew == null) || (travelListNew.getLsTravelList().size() <= 0))
				{
					return;
				}
	
				// Appends into the list the adapter already holds, on the main thread with its
				// refresh, so the list never meets rows it was not told of.
				final TravelListResult page = travelListNew;
				
				// 发送消息到主线程
				mHandler.post(new Runnable()
				{
					public void run()
					{
						travelList.getLsTravelList().addAll(page.getLsTravelList());
						// handleMessage is called directly rather than sent, so the refresh runs
						// in this same Runnable, right after the append.
						mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
					}
				});
				
				// Runs on the worker thread right after posting, possibly before the append has
				// run on the main thread.
				canLoadMore = true;
				
			};
		}.start();
	};
	
	protected void onPause()
	{
		// Page statistics are reported with the same context on pause and on resume.
		StatService.onPause(context);
		super.onPause();
	}

	protected void onResume()
	{
		StatService.onResume(context);
		super.onResume();
	}
}
