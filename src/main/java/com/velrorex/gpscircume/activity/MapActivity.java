/*
 * Shows nearby spots on a Baidu map. A location broadcast supplies my position as text; the first
 * one centres the map at zoom 15 and calls initData. initData fetches the spots on a worker thread
 * and posts to mHandler, which either shows a network toast or draws markers through showMarkers.
 * The search filters live in info; they go to MapSearchActivity and come back through
 * onActivityResult, which reloads only if a position is known. longitude also serves as the
 * "position known" flag, and the receiver is registered only between onResume and onPause.
 */
package com.velrorex.gpscircume.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.gpscircume.dao.GetGpsCircumListDao;
import com.velrorex.main.vo.TourCircum;
import com.velrorex.main.vo.TourList;
import com.velrorex.util.GpsSts;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 周边: centres the map on my position and shows the spots around it (getGpsCircumList) as
 * markers. 搜索 opens MapSearchActivity with the filters in "info" and reloads with what it returns.
 */
public class MapActivity extends BaseActivity {
	/**
	 * Request code for MapSearchActivity; onActivityResult accepts only results that carry this
	 * code.
	 */
	static final int SEARCH = 1;
	Context context;
	LinearLayout closeBtn;
	LinearLayout setRange;
	LinearLayout locationLay;
	MapView mMapView = null;
	BaiduMap mBaiduMap;
	View myView;
	GpsStatusReceiver gpsReceiver;
	IntentFilter gpsfilter;
	GpsSts sts = null;
	Handler mHandler;
	/**
	 * Position as text from the location broadcast. Both values stay null until the first
	 * broadcast arrives, and each call to myPoint happens only after longitude is set.
	 */
	String longitude, latitude;
	/**
	 * Written by the worker thread in initData and read by mHandler when its message arrives; null
	 * means the last fetch threw.
	 */
	List<TourCircum> lsTourCircum;
	// 搜索条件: name, distance (米), distanceName, btypeId, btypeName
	HashMap<String, String> info = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		context = MapActivity.this;
		info.put("name", "");
		info.put("distance", "1000");
		info.put("distanceName", "1000米");
		info.put("btypeId", "");
		info.put("btypeName", "");
		mMapView = (MapView) findViewById(R.id.map);
		mBaiduMap = mMapView.getMap();
		myView = LayoutInflater.from(context).inflate(R.layout.map_pop_location, null);
		closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finsh();
			}
		});
		setRange = (LinearLayout) findViewById(R.id.setRange);
		setRange.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(MapActivity.this, MapSearchActivity.class);
				Bundle bundle = new Bundle();
				// HashMap is Serializable, so the whole filter map travels as one extra, and
				// MapSearchActivity receives a copy rather than this map.
				bundle.putSerializable("info", info);
				intent.putExtras(bundle);
				startActivityForResult(intent, SEARCH);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		// 移动到我的位置
		locationLay = (LinearLayout) findViewById(R.id.location_lay);
		locationLay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without a position there is no point to move to, and myPoint would throw on
				// parsing null.
				if (longitude != null) {
					mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(myPoint()));
				}
			}
		});
		gpsReceiver = new GpsStatusReceiver();
		gpsfilter = new IntentFilter("com.velrorex.main.service.LocateGpsService");
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (((String) msg.obj).equals("1")) {
					alertMessage(context, 1);
					// null is the failure mark set by initData, while an empty list is a
					// successful fetch with nothing nearby.
					if (lsTourCircum == null) {
						Toast.makeText(context, "请求数据异常,请检查本地网络！", Toast.LENGTH_SHORT).show();
					} else {
						showMarkers();
						if (lsTourCircum.size() == 0) {
							Toast.makeText(context, "附近没有相关数据！", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		};
		handlerLs.add(mHandler);
		SysApplication.getInstance().addActivity(this);
	}

	LatLng myPoint() {
		return new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
	}

	/**
	 * Fetches the spots around my position with the current filters; always posts "1".
	 */
	public void initData() {
		alertMessage(context, 0);
		// Copies the position and filters into finals on the main thread, so the worker uses this
		// moment's values even if the receiver or onActivityResult changes them during the fetch.
		final String lon = longitude, lat = latitude;
		final String distance = info.get("distance"), btypeId = info.get("btypeId"), name = info.get("name");
		new Thread() {
			@Override
			public void run() {
				GetGpsCircumListDao dao = new GetGpsCircumListDao();
				try {
					lsTourCircum = dao.getObject(lat, lon, distance, btypeId, "", "", name);
				} catch (Exception e) {
					// Any failure, a network error included, becomes null, so the handler shows
					// the network toast instead of markers.
					lsTourCircum = null;
					e.printStackTrace();
				}
				// obj "1" is the value handleMessage checks for, and it is sent on both the
				// success path and the failure path.
				mHandler.obtainMessage(1, "1").sendToTarget();
			}
		}.start();
	}

	/**
	 * My marker, then one marker a spot with its name.
	 */
	void showMarkers() {
		// Clears earlier overlays so that a reload does not stack markers from the previous
		// search.
		mBaiduMap.clear();
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(myView);
		OverlayOptions option = new MarkerOptions().position(myPoint()).icon(bitmap).title("");
		mBaiduMap.addOverlay(option);
		for (TourCircum circum : lsTourCircum) {
			TourList tour = circum.getTourList();
			try {
				// LatLng takes latitude first. Double.valueOf throws on null, empty or non-numeric
				// text; the catch below then skips this spot, and the loop goes on to the next.
				LatLng point = new LatLng(Double.valueOf(tour.getLatitude()), Double.valueOf(tour.getLongitude()));
				View popview = LayoutInflater.from(context).inflate(R.layout.map_pop_view, null);
				TextView text = (TextView) popview.findViewById(R.id.textView1);
				text.setText(tour.getName());
				bitmap = BitmapDescriptorFactory.fromView(popview);
				option = new MarkerOptions().position(point).icon(bitmap).title(tour.getName());
				mBaiduMap.addOverlay(option);
			} catch (Exception e) {
				// a spot without a position is left off the map
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == SEARCH && resultCode == RESULT_OK && data != null) {
			info = new HashMap<String, String>((HashMap<String, String>) data.getSerializableExtra("info"));
			// Without a position the new filters just wait; the first location broadcast calls
			// initData, which reads info at that point.
			if (longitude != null) {
				initData();
			}
		}
	}

	/**
	 * 接收定位广播: the first position centres the map and loads the spots around it.
	 */
	public class GpsStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String position = intent.getStringExtra("info");
			if (position != null && !position.equals("")) {
				// Decided before longitude is overwritten. Later broadcasts only update the
				// position used by the location button and by reloads, without re-centring the map
				// or reloading.
				boolean first = longitude == null;
				// Expects "longitude,latitude": for "120.1,30.2", weizhi[0] "120.1" becomes
				// longitude and weizhi[1] "30.2" becomes latitude.
				String weizhi[] = position.split(",");
				longitude = weizhi[0];
				latitude = weizhi[1];
				if (first) {
					MapStatus mMapStatus = new MapStatus.Builder().target(myPoint()).zoom(15).build();
					MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
					mBaiduMap.setMapStatus(mMapStatusUpdate);
					initData();
				}
			}
		}
	}

	@Override
	protected void onResume() {
		StatService.onResume(context);
		mMapView.onResume();
		sts = new GpsSts(context);
		if (sts.valiGPs()) {
			load(1000, 1);
		} else {
			Toast.makeText(context, "请开启GPS定位！", Toast.LENGTH_SHORT).show();
		}
		// Registered here and unregistered in onPause, so position broadcasts arrive only while
		// this screen is in front.
		registerReceiver(gpsReceiver, gpsfilter);
		super.onResume();
	}

	@Override
	protected void onPause() {
		StatService.onPause(context);
		mMapView.onPause();
		unregisterReceiver(gpsReceiver);
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}
}
