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
import com.velrorex.city.dao.GetThemeSpecialtyListDao;
import com.velrorex.city.override.CityOneSpecialtyListAdapter;
import com.velrorex.city.vo.CityOneSpecialtyListItem;
import com.velrorex.city.vo.Specialty;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of the specialties for one theme. Pages of 20 are fetched on worker threads, and the
 * results are handed to mHandler on the main thread.
 */
public class CityThemeSpecialtyListActivity extends BaseActivity {
	List<Specialty> Specialty = null;
	/**
	 * Because it is static, themeid is shared by every instance, and each onCreate overwrites it
	 * from its own intent's "themeId".
	 */
	private static String themeid=null;
	int pageIndex = 1;
	Boolean canLoadMore = true;

	CityOneSpecialtyListAdapter specialtyListAdapter = null;
	Handler mHandler;
	DisplayMetrics mDisplay;

	private static final int SUBACTIVITY1 = 1;
	Map map;
	Context context;
	Intent searchIntent;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_theme_specialty_list);
		context=this;
		map=new HashMap();
		// The search screen reads "name" from this map, so it is seeded with an empty string. No
		// "bookSts" is seeded because this screen sends themeType "2".
		map.put("name", "");
		searchIntent=new Intent();
		searchIntent = getIntent(); // 获取传递过来的意图
		themeid=searchIntent.getStringExtra("themeId");
		listView = (ListView) this.findViewById(R.id.listView1);
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

		// obj "1" means a first page has arrived and a new adapter is built. Any other obj ("2")
		// means rows were appended to the list the adapter already holds, so a refresh is enough.
		// A null Specialty after "1" means the fetch returned null or threw.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if(((String)msg.obj).equals("1")){
					if (Specialty == null) {
						Toast.makeText(context, "数据连接异常！", Toast.LENGTH_SHORT).show();
						alertMessage(context,1);
					} else {
						if (Specialty == null || Specialty.size() == 0) {
							Toast.makeText(context, "没有查询到数据！", Toast.LENGTH_SHORT).show();
						}
							
						specialtyListAdapter = new CityOneSpecialtyListAdapter(context,Specialty, options,
								imageLoader,mDisplay,animateFirstListener);
						
						if (specialtyListAdapter != null && listView != null) {
							((ListView) listView).setAdapter(specialtyListAdapter);
						}
						// Pairs with the alertMessage(context,0) call at the start of loadData.
						alertMessage(context,1);
					} 
				}else{
					specialtyListAdapter.notifyDataSetChanged();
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
				// "2" makes the search screen hide the booking switch and leave bookSts out of its
				// result.
				intent.putExtra("themeType", "2");
				intent.setClass(CityThemeSpecialtyListActivity.this, CityOneSearchActivity.class);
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
		//点击每个listview的item的响应事件。
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Each row view carries a CityOneSpecialtyListItem as its tag, and its specialtyId
				// opens the detail screen.
				CityOneSpecialtyListItem nst = (CityOneSpecialtyListItem) arg1.getTag();
				Intent intent=new Intent();
				intent.putExtra("specialtyId", nst.specialtyId);
				intent.setClass(CityThemeSpecialtyListActivity.this, SpecialtyDetilActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			// Another page is requested when the last row is visible and the list holds at least
			// pageIndex*20 rows, meaning every page so far was full. On page 2 that takes 40 rows.
			// A short last page stops paging, and canLoadMore blocks a second request while one is running.
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// 判断是否读完当前页的数据
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount >= pageIndex * 20) {
					if (canLoadMore) {
						Toast.makeText(CityThemeSpecialtyListActivity.this, "正在加载...", Toast.LENGTH_SHORT).show();
						pageIndex++;
						resultData();
					}
				}
			}
		});
		
		listView.setRecyclerListener(new AbsListView.RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				// Dropping the bitmap of a scrapped row releases its image memory before the view
				// is reused.
				if (view != null && view.getTag() != null) {
					CityOneSpecialtyListItem fb = (CityOneSpecialtyListItem) view.getTag();
					fb.image.setImageBitmap(null);
					System.gc();
				}

			}
		});

		loadData();
		SysApplication.getInstance().addActivity(this); 
		handlerLs.add(mHandler);
	}


	//初始化数据
	public void loadData() {
		alertMessage(context,0);
		new Thread() {
			public void run() {
				GetThemeSpecialtyListDao dao = new GetThemeSpecialtyListDao();
				try {
					// The search name is the "name" extra on searchIntent. It is absent until a
					// search has returned.
					Specialty =dao.getObject(themeid,searchIntent.getStringExtra("name"),pageIndex);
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
				final List<Specialty> shown = Specialty;
				new Thread() {
					public void run() {
						List<Specialty> resultSpecialty = null;
						// canLoadMore is set back to true only after a non-empty batch has been posted. An
						// empty or failed page leaves it false, so no more pages are requested.
						canLoadMore = false;
						GetThemeSpecialtyListDao dao = new GetThemeSpecialtyListDao();
						try {
							resultSpecialty = dao.getObject(themeid,searchIntent.getStringExtra("name"),pageIndex);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (resultSpecialty != null && resultSpecialty.size() > 0) {
							
							// Rows are appended to the same list the adapter holds, so message "2"
							// only has to notify. Both happen on the main thread, so the list never
							// meets rows it was not told of.
							final List<Specialty> page = resultSpecialty;
							mHandler.post(new Runnable() {
								public void run() {
									if (shown == null || Specialty != shown)
										return;
									Specialty.addAll(page);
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
				// For a new search the old list is dropped and the name is stored on searchIntent,
				// so that loadData and later pages both query it. Paging then restarts at page 1.
				Specialty=null;
				map=(Map)data.getSerializableExtra("info");
				searchIntent.putExtra("name", map.get("name").toString());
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
