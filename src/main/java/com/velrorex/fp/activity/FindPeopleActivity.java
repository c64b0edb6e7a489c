/*
 * Shows a Baidu map where the user can ask another phone for its position by text message, and can
 * answer such requests with its own position. The user sends a fixed request body to a typed or
 * contact-picked number, but only if the service named in the broadcast filter is listed as
 * running. Broadcasts from that service are handled by FindPeopleReceiver, and position broadcasts
 * are handled by GpsStatusReceiver. Both receivers are registered in onResume and unregistered in
 * onPause, so they only react while the screen is in front. The x and y fields hold the last own
 * position and are read by the reply thread.
 */
package com.velrorex.fp.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.gsm.SmsManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.velrorex.util.ConstantList;
import com.velrorex.util.GpsSts;
import com.velrorex.util.OverlayTest;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindPeopleActivity extends BaseActivity {
	/**
	 * Request code for the contact picker; onActivityResult only fills the phone box when the
	 * result carries this code.
	 */
	final int SEND_SMS_TYPE = 100;
	LinearLayout closeBtn;
	/** 返回 */
	FindPeopleReceiver receiver = null;
	Intent velrorexIt;
	IntentFilter filter;
	/** 查找 */
	TextView findPeopleTx;
	Context context;
	// 地图
	MapView mMapView = null;
	BaiduMap mBaiduMap;
	OverlayTest itemOverlay;
	View view;
	GpsStatusReceiver gpsReceiver;
	IntentFilter gpsfilter;
	Map<String, Object> maps = new HashMap<String, Object>();
	View myView;
	/**
	 * Longitude (x) and latitude (y) from the last position broadcast. They are volatile because
	 * the main thread writes them and the reply thread polls them.
	 */
	volatile Double x, y;
	/**
	 * Set in onDestroy so that a reply thread still waiting for a position stops instead of
	 * looping forever.
	 */
	volatile boolean destroyed = false;
	/**
	 * True only while load() has been started in onResume, so onPause stops mLocationClient only
	 * when it was started.
	 */
	boolean locStarted = false;
	GpsSts sts = null;
	/**
	 * While true, the next valid position broadcast recenters the map and redraws the own marker,
	 * then clears the flag. It starts true, so the first fix after opening is shown.
	 */
	Boolean ls = true;
	// 发送短信
	Button smsBtn;
	EditText smsPhone;
	Button telNumBtn;
	DisplayMetrics mDisplay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ConstantList.gps_dis_sts = false;
		context = FindPeopleActivity.this;
		// 获取屏幕大小
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		setContentView(R.layout.find_people);
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		mMapView = (MapView) findViewById(R.id.bmapsView);
		mBaiduMap = mMapView.getMap();
		// 设置地图中心位置
		LatLng point = new LatLng(39.009966, 121.558696);
		// 构建 MapStatus 对象
		MapStatus mMapStatus = new MapStatus.Builder().target(point).zoom(7)
				.build();
		// 构建一个描述地图状态改变的对象，用来改变地图状态。调用的对象为MapStatusUpdateFactory-->例如放大缩小等
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);
		// 将地图状态修改为上边构造出来的mMapStatusUpdate
		mBaiduMap.setMapStatus(mMapStatusUpdate);
		closeBtn = (LinearLayout) findViewById(R.id.close_btn);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 关闭当前窗口
				finsh();
			}
		});
		view = LayoutInflater.from(context).inflate(
				R.layout.map_pop_location, null);
		receiver = new FindPeopleReceiver();
		filter = new IntentFilter("com.velrorex.fp.service.FindPeopleService");
		gpsReceiver = new GpsStatusReceiver();
		gpsfilter = new IntentFilter(
				"com.velrorex.main.service.LocateGpsService");
		smsBtn = (Button) findViewById(R.id.send_sms_btn);
		smsPhone = (EditText) findViewById(R.id.sms_phone);
		smsBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
				List<ActivityManager.RunningServiceInfo> mServiceList = manager
						.getRunningServices(Integer.MAX_VALUE);
				// Requests only go out while the listening service is running; otherwise the user
				// is told to restart the phone.
				if (!MusicServiceIsStart(mServiceList,
						"com.velrorex.fp.service.FindPeopleService")) {
					Toast.makeText(FindPeopleActivity.this, "服务已关闭，请重启手机恢复正常！",
							Toast.LENGTH_SHORT).show();
				} else {
					// 如果为空，则提示用户输入号码,如果不为空，则进行合法性验证
					if (smsPhone.getText().toString().trim().equals("")
							|| !ConstantList.valiTel(smsPhone.getText()
									.toString())) {
						Toast
								.makeText(FindPeopleActivity.this,
										"请输入有效的手机号码！", Toast.LENGTH_SHORT)
								.show();
					} else {
						// 达到发送短信到指定手机上
						SmsManager manag = SmsManager.getDefault();
						// divideMessage splits a body too long for one SMS into parts, and each
						// part is sent to the same number.
						List<String> divideContents = manag
								.divideMessage("ihuiufp:send");
						for (String sms : divideContents) {
							manag.sendTextMessage(smsPhone.getText().toString(),
									null, sms, null, null);
						}
						Toast.makeText(FindPeopleActivity.this, "请求已发送！",
								Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		smsPhone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Clears the box on tap only when it still holds the placeholder text, so a typed
				// number is kept.
				if (smsPhone.getText().toString().trim().equals("手机号码")) {
					smsPhone.setText("");
				}
			}
		});
		telNumBtn = (Button) findViewById(R.id.tel_num_btn);
		telNumBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent();
				i.setAction(Intent.ACTION_PICK);
				i.setData(ContactsContract.Contacts.CONTENT_URI);
				startActivityForResult(i, SEND_SMS_TYPE);
			}
		});

		Button moveMyLocation = (Button) findViewById(R.id.button);
		// 通过LayoutParams可以获取到该对布局所在屏幕的位置，然后修改
		ViewGroup.LayoutParams params = moveMyLocation.getLayoutParams();
		// Makes the locate button square at a tenth of the screen width, for example 108 by 108
		// pixels on a 1080-pixel-wide screen.
		params.width = mDisplay.widthPixels / 10;
		params.height = params.width;
		moveMyLocation.setLayoutParams(params);

		moveMyLocation.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// 移动到我的位置
				if (x != null && y != null) {
					ls = true;
					Toast.makeText(FindPeopleActivity.this, "正在定位，请稍后！",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		SysApplication.getInstance().addActivity(this);
		view = LayoutInflater.from(context).inflate(
				R.layout.map_pop_location, null);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 将android.graphics.Bitmap转换成android.graphics.drawable.Drawable
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Drawable convertBitmap2Drawable(Bitmap bitmap) {
		return new BitmapDrawable(bitmap);
	}

	/**
	 * 将布局文件转换成bitmap对象
	 * 
	 * @param view
	 *            待转换的布局文件
	 * @return 转换后获得的Bitmap对象
	 */
	public static Bitmap convertViewToBitmap(View view) {
		// UNSPECIFIED specs let the view take its natural size. Layout at the origin must follow
		// measuring, or the drawing cache would be empty.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		Bitmap bitmap = view.getDrawingCache();
		return bitmap;
	}

	@Override
	protected void onResume() {
		// 百度统计功能
		StatService.onResume(context);
		mMapView.onResume();
		// If GPS is off, a dialog offers the location settings instead of starting location
		// updates, and locStarted stays false.
		sts = new GpsSts(context);
		if (sts.valiGPs()) {
			load(1000, 1);
			locStarted = true;
		} else {
			valiGpsError();
		}

		// 注册一个广播，用来获取实时的定位
		registerReceiver(gpsReceiver, gpsfilter);
		// 注册一个广播，用来获取短信的广播
		registerReceiver(receiver, filter);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		mMapView.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// 百度统计功能
		StatService.onPause(context);
		mMapView.onPause();
		// 将接收广播移除注册
		unregisterReceiver(gpsReceiver);
		// 将接收短信广播退出
		unregisterReceiver(receiver);
		sts = new GpsSts(context);
		if (locStarted) {
			// Stops the client started by load() in onResume and resets the flag, so the next
			// onResume can start it again.
			mLocationClient.stop();
			locStarted = false;
		}
		super.onPause();
	}

	/**
	 * 接收找人短信广播：显示对方位置，或提示是否回复自己的位置
	 */
	public class FindPeopleReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// A reply body looks like prefix:return:x:y. A body containing "send" is instead a
			// request for this phone's position.
			if (intent.getStringExtra("msgTxt").indexOf("return") != -1) {
				// Clearing removes all earlier markers, so only the latest replying phone is
				// shown.
				mBaiduMap.clear();
				String[] msg = null;
				BitmapDescriptor bitmap = null;
				OverlayOptions option = null;
				if (maps.get(intent.getStringExtra("senderNumber")) != null) {
					maps.remove(intent.getStringExtra("senderNumber"));

				}

				// For example, "p:return:121.55:39.00" splits into four parts. Part 3 (39.00)
				// becomes the latitude and part 2 (121.55) the longitude, matching the order in
				// which the reply thread writes x and y.
				msg = intent.getStringExtra("msgTxt").split(":");
				// 添加一个自定义布局的点覆盖
				// 定义Maker坐标点
				View popview = LayoutInflater.from(context).inflate(
						R.layout.map_pop_view, null);
				LinearLayout lay = (LinearLayout) popview
						.findViewById(R.id.pop_lay);
				ViewGroup.LayoutParams params = lay.getLayoutParams();
				params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
				params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
				lay.setLayoutParams(params);
				TextView TestText = (TextView) popview
						.findViewById(R.id.textView1);
				TestText.setText(intent.getStringExtra("senderNumber"));
				Double mLat1;
				Double mLon1;
				// A reply with too few parts or a non-numeric coordinate is dropped silently and
				// no marker is drawn.
				try {
					mLat1 = Double.valueOf(msg[3]);
					mLon1 = Double.valueOf(msg[2]);
				} catch (RuntimeException e) {
					return;
				}
				LatLng point = new LatLng(mLat1, mLon1);
				// The label marker shows the sender's number. A second marker built from the
				// shared location layout is placed on the same point below.
				bitmap = BitmapDescriptorFactory.fromView(popview);
				option = new MarkerOptions().position(point).icon(bitmap)
						.title("");
				mBaiduMap.addOverlay(option);
				if (bitmap != null) {
					bitmap.recycle();
				}

				bitmap = BitmapDescriptorFactory.fromView(view);
				option = new MarkerOptions().position(point).icon(bitmap)
						.title("");
				mBaiduMap.addOverlay(option);
				if (bitmap != null) {
					bitmap.recycle();
				}
			} else if (intent.getStringExtra("msgTxt").indexOf("send") != -1) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						FindPeopleActivity.this);
				builder.setTitle("请求信息").setMessage(
						intent.getStringExtra("senderNumber") + "请求获取你的GPS信息!")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										// Runs off the main thread because it may block. It checks
										// once per second until a first position exists or the
										// activity is destroyed, and only then answers.
										new Thread() {
											public void run() {
												while (true) {
													if (destroyed) {
														return;
													}
													if (x == null || y == null) {
														try {
															Thread
																	.sleep(1000);
														} catch (InterruptedException e) {
															e
																	.printStackTrace();
														}
													} else {
														break;
													}
												}
												SmsManager manag = SmsManager
														.getDefault();
												// The reply puts longitude before latitude, the same
												// order FindPeopleReceiver reads them back in.
												List<String> divideContents = manag
														.divideMessage("ihuiufp:return:"
																+ x + ":" + y);
												for (String sms : divideContents) {
													manag
															.sendTextMessage(
																	intent
																			.getStringExtra("senderNumber"),
																	null, sms,
																	null, null);
												}
											}
										}.start();
									}
								}).setNegativeButton("取消", null).show();
			}
		}
	}

	/**
	 * 接收GPS广播，用来保存信息
	 */
	public class GpsStatusReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			try {
				// Position broadcasts are ignored unless ls is set. Any parse or map error is
				// swallowed by the catch below, so a bad broadcast leaves x and y as they were.
				if (ls) {
					mBaiduMap.clear();
					Log.i("查看GPS信息", "查看GPS信息是否在不断获取！");
					String info = intent.getStringExtra("info");
					if (!info.equals("")) {
						// The info string is "longitude,latitude", so x takes the first value and
						// y the second. LatLng wants latitude first, hence (y, x).
						String[] weizhi = info.split(",");
						x = Double.valueOf(weizhi[0]);
						y = Double.valueOf(weizhi[1]);
						LatLng point = new LatLng(y, x);
						MapStatusUpdate u = MapStatusUpdateFactory
								.newLatLng(point);
						mBaiduMap.animateMapStatus(u);
						BitmapDescriptor bitmap = BitmapDescriptorFactory
								.fromView(view);
						OverlayOptions option = new MarkerOptions()
								.position(point).icon(bitmap).title("");
						mBaiduMap.addOverlay(option);
						if (bitmap != null) {
							bitmap.recycle();
						}
						// Clearing the flag stops further broadcasts from recentering the map
						// until the locate button sets it again.
						ls = false;
					}
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 开启GPS提示
	 */
	public void valiGpsError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				FindPeopleActivity.this);
		builder.setTitle("开启GPS定位！").setMessage("要打开吗？").setPositiveButton("是",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						// This opens the location settings screen. If no activity handles it, the
						// general settings screen is tried instead, and a second failure is
						// ignored.
						intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						try {
							startActivity(intent);
							overridePendingTransition(R.anim.push_left_in,
									R.anim.push_left_out);
						} catch (ActivityNotFoundException ex) {
							intent
									.setAction(android.provider.Settings.ACTION_SETTINGS);
							try {
								startActivity(intent);
								overridePendingTransition(R.anim.push_left_in,
										R.anim.push_left_out);
							} catch (Exception e) {
							}
						}
					}
				}).setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Declining to turn on GPS leaves this screen through closeActivity.
				closeActivity();
			}
		}).show();
	}

	/**
	 * 列表服务是否启动
	 * 
	 * @param mServiceList
	 * @param className
	 * @return
	 */
	private boolean MusicServiceIsStart(
			List<ActivityManager.RunningServiceInfo> mServiceList,
			String className) {
		// Compares class names exactly and logs each one it checks. An empty list returns false.
		for (int i = 0; i < mServiceList.size(); i++) {
			Log.e("service", mServiceList.get(i).service.getClassName());
			if (className.equals(mServiceList.get(i).service.getClassName())) {
				return true;
			}
		}
		return false;
	}

	// 处理返回的数据
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that are not RESULT_OK, and any request code other than the contact picker, go
		// straight to the superclass.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case SEND_SMS_TYPE:
				if (data != null) {
					Uri uri = data.getData();
					if (uri != null) {
						String phoneNumber = null;
						Cursor cursor = this.managedQuery(uri, null, null,
								null, null);
						// HAS_PHONE_NUMBER is compared as the string "1". The contact ID then
						// selects that contact's rows in the phone table.
						if (cursor.moveToFirst()) {
							boolean hasPhone = cursor
									.getString(cursor
											.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
									.equalsIgnoreCase("1");
							String contactId = cursor
									.getString(cursor
											.getColumnIndex(ContactsContract.Contacts._ID));
							// 判断联系人是否有电话号码
							if (hasPhone) {
								Cursor phones = getContentResolver()
										.query(
												ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
												null,
												ContactsContract.CommonDataKinds.Phone.CONTACT_ID
														+ " = ?",
												new String[] { contactId }, null);
								// Every phone row overwrites phoneNumber and the title, so a
								// contact with several numbers ends up with the last one in the
								// box.
								while (phones.moveToNext()) {
									phoneNumber = phones
											.getString(phones
													.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
									setTitle(phoneNumber);
								}
								phones.close();
							}
						}
						if (phoneNumber != null) {
							// Spaces are removed so the number can pass validation when sending,
							// for example "138 0013 8000" becomes "13800138000".
							phoneNumber = phoneNumber.replace(" ", "");
							smsPhone.setText(phoneNumber.trim());
						}
						super.onActivityResult(requestCode, resultCode, data);
						return;
					}
				}
				// A missing intent or URI returns without calling the superclass.
				return;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
		default:
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
	}
}
