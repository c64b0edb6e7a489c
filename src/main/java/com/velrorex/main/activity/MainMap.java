/*
 * Shows one place on a Baidu map. onCreate reads the name, la and lo extras, centres the map on
 * that point at zoom 17 and adds a marker whose icon is drawn from an inflated popup view carrying
 * the name. The image button passes the same coordinates to PanoramicActivity. The lifecycle
 * methods forward resume, pause and destroy to the MapView.
 */
package com.velrorex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.velrorex.panoramic.activity.PanoramicActivity;
import com.velrorex.util.overridecontrol.BaseActivity;

/**
 * 景点介绍地图导航
 *
 */
public class MainMap extends BaseActivity {
	Context context;
	LinearLayout closeBtn;
	Double mLat1,mLon1;//景点地理坐标
	MapView mMapView = null;
	BaiduMap mBaiduMap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mian_map);
		context=MainMap.this;
		closeBtn=(LinearLayout)findViewById(R.id.close_btn);
    	closeBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});
    	//获取地图控件引用
        mMapView = (MapView)findViewById(R.id.bmapsView);
        View popview =  LayoutInflater.from(context).inflate(R.layout.map_pop_view, null);
        TextView TestText = (TextView) popview.findViewById(R.id.textView1);
        TestText.setText(getIntent().getStringExtra("name"));
        mBaiduMap = mMapView.getMap();
        // la and lo must be present and numeric once every comma is removed, so "1,234.5" parses
        // as 1234.5; otherwise onCreate throws.
        LatLng point = new LatLng(Double.valueOf(getIntent().getStringExtra("la").replace(",", "")), Double.valueOf(getIntent().getStringExtra("lo").replace(",", "")));    
        MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(17).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        //改变地图状态
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        // The inflated popup becomes the marker icon, so the name label is drawn on the map at the
        // point.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(popview);
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap).title("");
        mBaiduMap.addOverlay(option);
        // Parsed again from the same extras, these equal the marker's coordinates and are kept for
        // the panorama button.
        mLat1= Double.valueOf(getIntent().getStringExtra("la").replace(",", ""));
        mLon1= Double.valueOf(getIntent().getStringExtra("lo").replace(",", ""));
        // Recycled only after addOverlay has been given the marker options that use it.
        if(bitmap != null){
        	bitmap.recycle();
        }
        // 进入全景模式
        ImageView image_btn = (ImageView) findViewById(R.id.image_btn);
        image_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Longitude goes out as x and latitude as y.
				intent.putExtra("x", mLon1.toString());
				intent.putExtra("y", mLat1.toString());
				intent.setClass(MainMap.this, PanoramicActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		});
	}
	
	@Override
	protected void onResume() {
		StatService.onResume(context);
		// MapView gets resume, pause and destroy from the matching activity callbacks; onDestroy
		// releases it before the activity's own teardown.
		mMapView.onResume();
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		StatService.onPause(context);
		mMapView.onPause();
		super.onPause();
	}

}
