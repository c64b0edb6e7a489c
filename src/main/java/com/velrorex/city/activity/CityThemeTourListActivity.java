/*
 * Shows a paged list of tours for the "themeId" extra, filtered by the "name" and "bookSts" extras
 * kept on the activity's own launch intent. loadData fetches page 1 on a worker thread and posts
 * message "1" so the main thread builds the adapter. Scrolling to the end of full pages calls
 * resultData, which fetches the next page and appends it on the main thread. The find button opens
 * CityOneSearchActivity in booking mode; its result is written into the intent extras, and paging
 * restarts at page 1. Tapping a row opens MainActivity with that row's tour id.
 */
package com.velrorex.city.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.city.dao.GetThemeTourListDao;
import com.velrorex.city.override.CityOneThemeTourListAdapter;
import com.velrorex.city.vo.CityOneThemeVo;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.main.vo.TourCircum;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityThemeTourListActivity extends BaseActivity {

	/**
	 * Replaced by loadData's worker, cleared on a new search and appended to by resultData's
	 * posted runnable; the adapter holds this same list.
	 */
	List<TourCircum> themeTour = null;
	/**
	 * A 1-based page number passed to the dao; the scroll listener increases it before each extra
	 * page.
	 */
	int pageIndex = 1;
	Boolean canLoadMore = true;

	CityOneThemeTourListAdapter themeTourListAdapter = null;
	Handler mHandler;
	private static final int SUBACTIVITY1 = 1;
	/**
	 * Static, so it holds the id of the most recently created instance.
	 */
	private static String themeId=null;  //主题id
	
	/**
	 * Filter state sent to the search screen and replaced by the map it returns.
	 */
	Map<String,String> map=null;
	Context context;
	Intent searchIntent;
	DisplayMetrics mDisplay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_theme_tour_list);
		context=this;
		
		map=new HashMap();
		// Both keys start as "" so the search screen finds them when it fills its box and switch.
		map.put("name", "");
		map.put("bookSts", "");
		
		searchIntent=new Intent();
		// Before the first search, "name" and "bookSts" come from the launch intent;
		// getStringExtra returns null for a key that is absent.
		searchIntent = getIntent(); // 获取传递过来的意图
		themeId=searchIntent.getStringExtra("themeId");
		listView = (ListView) this.findViewById(R.id.listView1);
		

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {  
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
            	// The row view's tag is read as a CityOneThemeVo, and its id becomes the "tourId"
            	// extra.
            	CityOneThemeVo ent = (CityOneThemeVo) arg1.getTag();
            	Intent intent=new Intent();
				intent.putExtra("tourId", ent.id);
				intent.setClass(CityThemeTourListActivity.this, MainActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }   
	    });
		
		// obj "1" means a first page has arrived and a new adapter is built. Any other obj ("2")
		// means rows were appended to the adapter's list, so a refresh is enough. A null themeTour
		// after "1" means the fetch returned null or threw.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(((String)msg.obj).equals("1")){
					if (themeTour == null) {
						Toast.makeText(context, "数据连接异常！", Toast.LENGTH_SHORT).show();
						alertMessage(context,1);
					} else {
						if (themeTour.size() == 0) {
							Toast.makeText(context, "没有查询到数据！", Toast.LENGTH_SHORT).show();
						}
						themeTourListAdapter = new CityOneThemeTourListAdapter(context,themeTour, options,
								imageLoader,mDisplay,animateFirstListener);
						
						if (themeTourListAdapter != null && listView != null) {
							((ListView) listView).setAdapter(themeTourListAdapter);
						}
						alertMessage(context,1);
					} 
				}else{
					// Reached only from resultData's runnable, which runs only while themeTour is
					// the non-null list that message "1" used to build this adapter.
					themeTourListAdapter.notifyDataSetChanged();
				}
				
			}
		};
		
		LinearLayout findBtn = (LinearLayout) this.findViewById(R.id.findBtn);
		findBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent=new Intent();
				Bundle mBundle = new Bundle();  
				mBundle.putSerializable("info",(Serializable)map);
				intent.putExtras(mBundle);
				// "1" keeps the booking switch visible and makes the search screen return
				// "bookSts".
				intent.putExtra("themeType", "1");
				intent.setClass(CityThemeTourListActivity.this, CityOneSearchActivity.class);
				 //利用startActivityForResult方法开启Activity
				startActivityForResult(intent, SUBACTIVITY1);	
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}

		});
		
		LinearLayout leftBtn = (LinearLayout) this.findViewById(R.id.leftBtn);
		leftBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finsh();
			}

		});
		
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 判断是否读完当前页的数据
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount >= pageIndex * 20) {
					if (canLoadMore) {
						Toast.makeText(CityThemeTourListActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
						pageIndex++;
						resultData();

					}

				}
			}
		});
		listView.setRecyclerListener(new AbsListView.RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				if (view != null && view.getTag() != null) {
					CityOneThemeVo themeVo = (CityOneThemeVo) view.getTag();
					// Clears the bitmap of a row view once it leaves the screen.
					themeVo.image.setImageBitmap(null);
					System.gc();
				}

			}
		});
		// loadData's message reaches the handler on the main thread only after onCreate returns,
		// so mDisplay is filled by the time the adapter receives it.
		loadData();
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		
		SysApplication.getInstance().addActivity(this); 
		handlerLs.add(mHandler);
	}

	//初始化数据
	public void loadData() {
		// Paired with alertMessage(context,1) in both branches of the handler's "1" case.
		alertMessage(context,0);
		new Thread() {
			public void run() {
				GetThemeTourListDao dao = new GetThemeTourListDao();
				try {
					// On an exception themeTour keeps its old value. On the first load and after a
					// search that value is null, so the handler shows the connection-error toast.
					themeTour =dao.getObject(themeId,searchIntent.getStringExtra("name"),searchIntent.getStringExtra("bookSts"),pageIndex);
					mHandler.obtainMessage(1, "1").sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.obtainMessage(1, "1").sendToTarget();
				}
			};
		}.start();
	}
	
	

	//加载更多数据
		public void resultData() {
			// The rows this page follows; a search meanwhile replaces them, and the page is dropped.
			final List<TourCircum> shown = themeTour;
			new Thread() {
				public void run() {
					List<TourCircum> resultThemeTour = null;
					GetThemeTourListDao dao = new GetThemeTourListDao();
					try {
						resultThemeTour = dao.getObject(themeId,searchIntent.getStringExtra("name"),searchIntent.getStringExtra("bookSts"),pageIndex);
						// canLoadMore drops only once the fetch has returned. A non-empty batch sets it
						// back to true, an empty page leaves it false and stops paging, and an
						// exception leaves it unchanged.
						canLoadMore = false;
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (resultThemeTour != null && resultThemeTour.size() > 0) {
						// Rows are appended to the list the adapter already holds, so message "2"
						// only has to notify. Both happen on the main thread, so the list never
						// meets rows it was not told of.
						final List<TourCircum> page = resultThemeTour;
						mHandler.post(new Runnable() {
							public void run() {
								if (shown == null || themeTour != shown)
									return;
								themeTour.addAll(page);
								mHandler.handleMessage(mHandler.obtainMessage(1, "2"));
							}
						});
						canLoadMore = true;
					}
				};

			}.start();
		}
		/**
		 * 重写方法用于处理从第二个界面返回之后的数据 此方法当被返回的方法结束后此方法即被调用
		 */
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			switch (requestCode) {
			case SUBACTIVITY1:
				if (resultCode == RESULT_OK) {
					// Clearing the list first means any page still being fetched fails the shown
					// check and is dropped.
					themeTour=null;
					// The search screen returns "name" and, in this mode, "bookSts", and both are
					// read with toString.
					map=(Map)data.getSerializableExtra("info");
					searchIntent.putExtra("name", map.get("name").toString());
					searchIntent.putExtra("bookSts", map.get("bookSts").toString());
					// A new search restarts paging from page 1 and allows more pages again.
					pageIndex = 1;
					canLoadMore = true;
					loadData();
				}
				break;
			default:
				break;
			}
		}
	
	
    @Override  
    protected void onDestroy() {  
        // Releases the filter map when the activity is destroyed.
        if(map!=null){
        	map=null;
        }
        super.onDestroy();
    }  
    
	@Override
	protected void onPause() {
		StatService.onPause(context);	  //使用百度统计，在onPause中调用 调用 StatService.onPause()   记录session的时长函数。
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		StatService.onResume(context);        //使用百度统计，在onResume中调用 调用 StatService.onResume()   记录session的时长函数。
		super.onResume();
	}
}
