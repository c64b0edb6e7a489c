/*
 * Lists tourist spots near the device's current position. Each onResume checks GPS with GpsSts and
 * then either starts location through the inherited load call or offers the location settings. It
 * also registers GpsStatusReceiver for broadcasts with the LocateGpsService action, and onPause
 * undoes the registration and the location request. Each broadcast carrying a position stores
 * longitude and latitude and calls initData, whose worker thread queries MainListDao and posts "1"
 * to mHandler. The handler fills the list from the first non-null result only, guarded by xybgy.
 */
package com.velrorex.main.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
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
import com.velrorex.main.dao.MainListDao;
import com.velrorex.main.override.MainListAdapter;
import com.velrorex.main.vo.MainListVo;
import com.velrorex.main.vo.SmartGuideResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.GpsSts;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

/**
 * 周边旅游界面
 */
public class MainListActivity extends BaseActivity {

	Context context;
	LinearLayout closeBtn;
	MainListAdapter adapter;
	SmartGuideResult result;
	Handler mHandler;
	Boolean canLoadMore = true;
	DisplayMetrics mDisplay;
	GpsSts sts = null;
	/**
	 * Set only after load is called in onResume, so onPause stops mLocationClient only when it was
	 * started.
	 */
	boolean locStarted = false;
	/**
	 * Starts true and turns false once the first non-null result has been put in the list, so
	 * later broadcasts still fetch but no longer replace the adapter; a null result leaves it true
	 * so the next broadcast tries again.
	 */
	Boolean xybgy = true;
	GpsStatusReceiver gpsReceiver;
	IntentFilter gpsfilter;

	String ciscoMapId;  //智能导览地图ID
	String mapX; 
	String mapY;

	String latitude; // 纬度
	String longitude; // 经度
	
	String queryType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_list);
		ConstantList.gps_dis_sts = true;
		context = MainListActivity.this;
		closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
		alertMessage(context, 0);
		gpsReceiver = new GpsStatusReceiver();
		listView = (AbsListView) findViewById(R.id.main_list_view);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MainListVo entity = (MainListVo) view.getTag();
				Intent intent = new Intent();
				intent.setClass(MainListActivity.this, MainActivity.class);
				intent.putExtra("tourId", entity.id);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// A row moving off screen drops its image bitmap, so recycled rows do not hold on to
		// pictures.
		listView.setRecyclerListener(new AbsListView.RecyclerListener() {
			@Override
			public void onMovedToScrapHeap(View view) {
				if (view != null && view.getTag() != null) {
					MainListVo entity = (MainListVo) view.getTag();
					entity.image.setImageBitmap(null);
					System.gc();
				}
			}
		});
		gpsfilter = new IntentFilter("com.velrorex.main.service.LocateGpsService");
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (((String) msg.obj).equals("1") && xybgy) {
					// A failed fetch only shows a toast; the loading state from onCreate stays
					// until a later result is shown.
					if (result == null) {
						Toast.makeText(MainListActivity.this, "请求数据异常,请检查本地网络，然后重新打开此页面！",
								Toast.LENGTH_SHORT).show();
					} else {
						if (result.getLsTourList().size() == 0) {
							Toast.makeText(MainListActivity.this, "附近没有相关数据！",
									Toast.LENGTH_SHORT).show();
						}
						adapter = new MainListAdapter(context,
								result.getLsTourList(), options, mDisplay,imageLoader,longitude,latitude,animateFirstListener);
						if (adapter != null && listView != null) {
							((ListView) listView).setAdapter(adapter);
							}
						alertMessage(context, 1);
						xybgy=false;
					}
					
				}
			}
		};

		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		handlerLs.add(mHandler);
		SysApplication.getInstance().addActivity(this);
	}
	
	public void initData() {
		new Thread() {
			@Override
			public void run() {
				MainListDao tlDao = new MainListDao();
				try {
					// longitude and latitude are the values the receiver stored just before
					// calling initData.
					result = (SmartGuideResult) tlDao.getObject("1",longitude,latitude,ciscoMapId, mapX, mapY);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posted even after an exception, which leaves result as it was, so the handler
				// decides from whatever result holds then.
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}
	
	public class GpsStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			new Thread(){
				@Override
				public void run() {
					// info is expected as "longitude,latitude": for "116.40,39.90" weizhi[0] gives
					// longitude "116.40" and weizhi[1] latitude "39.90". A non-empty value with no
					// comma makes weizhi[1] fail, and a null info fails at equals.
					String info = intent.getStringExtra("info");
					if(!info.equals("")){
						String weizhi[] = info.split(",");
						longitude = weizhi[0];
						latitude = weizhi[1];
						initData();
					}
				}
			}.start();
		}
	}
	
	/**
	 * 提示开启GPS定位
	 */
	public void valiGpsError() {
		new AlertDialog.Builder(this)
				.setTitle("开启GPS定位！")
				.setMessage("要打开吗？")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						// This action opens the system location settings; if no activity handles
						// it, the general settings screen is tried, and a failure there is
						// ignored.
						intent.setAction("android.settings.LOCATION_SOURCE_SETTINGS");
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							MainListActivity.this.startActivity(intent);
							overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
						} catch (ActivityNotFoundException ex) {
							intent.setAction(Settings.ACTION_SETTINGS);
							try {
								MainListActivity.this.startActivity(intent);
								overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							} catch (Exception e) {
							}
						}
					}

				}).setNegativeButton("否", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Declining closes this screen instead of showing a list.
						closeActivity();
					}
				}).show();
	}

	@Override
	protected void onPause() {
		StatService.onPause(context);
		// Pairs with registerReceiver in onResume, so the receiver is registered only while the
		// activity is resumed.
		unregisterReceiver(gpsReceiver);
		sts = new GpsSts(context);
		if (locStarted) {
			mLocationClient.stop();
			locStarted = false;
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		sts = new GpsSts(context);
		if (sts.valiGPs()) {
			// Location is requested only when GpsSts reports GPS on; locStarted records it for
			// onPause.
			load(5000000, 1);
			locStarted = true;
		} else {
			valiGpsError();
		}
		// Registered on every resume, whichever branch ran above.
		registerReceiver(gpsReceiver,gpsfilter);
		super.onResume();
	}
	
}
