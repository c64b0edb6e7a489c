/*
 * Shows one resource record passed in the launching intent, lets the user edit its name and
 * synopsis, refresh its coordinates from a location broadcast, and submit the update, and lists
 * its pictures in a grid. Background threads do the update and the picture reload, and each posts
 * to mHandler, which either rebuilds the grid (message "4") or reports the update's outcome. The
 * fields x, y and result are shared between the click handlers, the broadcast receiver, the worker
 * threads and the handler. Adding pictures is handed to DagEdtToAddActivity, and its result
 * decides whether the picture list is fetched again.
 */
package com.velrorex.tourist.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrorex.R;
import com.velrorex.tourist.dao.UpdateDaqDao;
import com.velrorex.tourist.dao.getDaqPicListDao;
import com.velrorex.tourist.override.DaqEdtGridAdapter;
import com.velrorex.tourist.vo.DaqEdt;
import com.velrorex.tourist.vo.DaqResult;
import com.velrorex.util.ConstantList;
import com.velrorex.util.Result;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.text.DecimalFormat;

public class DagEdtActivity extends BaseActivity {

	TextView name;// 资源名称

	TextView synno;// 简介

	TextView codeNum;// 经纬度

	DisplayMetrics mDisplay;

	Handler mHandler;

	ViewGroup.LayoutParams params;

	DaqEdtGridAdapter adapter;// 图片资源列表的适配器

	public DaqResult daqResult;// 资源信息

	Result result;// 执行结果

	String x;// 经度

	String y;// 纬度

	Context context;

	DagEdtActivity activity;

	GpsStatusReceiver receiver;

	IntentFilter filter;

	LinearLayout closeBtn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.daq_edt);

		// The launching intent must carry a DaqResult under "info"; every later step reads its
		// getDaq() record.
		daqResult = (DaqResult) this.getIntent().getSerializableExtra("info");

		name = (TextView) this.findViewById(R.id.name);

		synno = (TextView) this.findViewById(R.id.synopsis);

		codeNum = (TextView) this.findViewById(R.id.code_num);

		gridView = (GridView) this.findViewById(R.id.gridview);

		name.setText(daqResult.getDaq().getName());

		synno.setText(daqResult.getDaq().getSynopsis());

		codeNum.setText("经度：" + daqResult.getDaq().getLongitude() + "\n" + "纬度："
				+ daqResult.getDaq().getLatitude());

		// x and y start as the record's stored coordinates and are replaced by GpsStatusReceiver
		// when a location broadcast arrives; submit is refused while either is null.
		x = daqResult.getDaq().getLongitude();

		y = daqResult.getDaq().getLatitude();

		// Held false while this screen is open and set back to true in onDestroy.
		ConstantList.gps_dis_sts = false;

		context = DagEdtActivity.this;

		activity = this;

		receiver = new GpsStatusReceiver();

		// The receiver is registered for this action string only, and is unregistered in
		// onDestroy.
		filter = new IntentFilter(
				"com.velrorex.main.service.LocateGpsService");

		registerReceiver(receiver, filter);

		mDisplay = new DisplayMetrics();

		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

		Double height = (double) mDisplay.heightPixels;

		// Rounds the pixel height to a whole-number string and parses it back; a height of 1920.0
		// becomes "1920" and then 1920.
		int displayHeight = Integer
				.parseInt(new DecimalFormat("0").format(height));

		closeBtn = (LinearLayout) this.findViewById(R.id.close_btn);

		closeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DagEdtActivity.this.setResult(RESULT_OK, null);

				DagEdtActivity.this.closeActivity();
			}
		});

		final LinearLayout lay1 = (LinearLayout) this.findViewById(R.id.lay1);

		LinearLayout lay2 = (LinearLayout) this.findViewById(R.id.lay2);

		lay2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mLocationClient == null) {
					load(0, 1);
				} else {
					mLocationClient.requestLocation();
				}
				Toast.makeText(context, "正在定位请稍等！", Toast.LENGTH_SHORT).show();
			}
		});

		LinearLayout lay3 = (LinearLayout) this.findViewById(R.id.lay3);

		LinearLayout lay7 = (LinearLayout) this.findViewById(R.id.lay7);

		lay7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// A name that is empty or only whitespace blocks the submit before any network
				// work starts.
				if (name.getText().toString().trim().equals("")) {// 资源名称不为空

					Toast.makeText(context, "资源名称不能为空！", Toast.LENGTH_SHORT)
							.show();

				} else {

					if (x == null || y == null) {
						Toast.makeText(context, "请获取当前位置！", Toast.LENGTH_SHORT)
								.show();
					} else {
							/**
							 * 写个简短的判断  资源简介不大于75个字
							 */
							if( !synno.getText().toString().trim()
									.equals("")&&synno.getText().toString().trim().length() > 75){
								Toast.makeText(context, "简介字数不能大于75个字符！", Toast.LENGTH_SHORT)
								.show();
							}else{
								// Paired with alertMessage(context, 11), which the handler calls
								// once the update thread has posted its message.
								alertMessage(context,0);
								final DaqEdt entity = new DaqEdt();
								entity.setName(name.getText().toString());// 资源名称
								entity.setLongitude(x);// 经纬度
								entity.setLatitude(y);
								entity.setSynopsis(synno.getText().toString());// 简介
								entity.setDaqId(daqResult.getDaq().getDaqId());// ID
								// The update runs off the main thread; result is set before
								// message "1" is posted, and if getObject throws result is
								// cleared and message "1" is still posted.
								new Thread() {
									public void run() {
										UpdateDaqDao dao = new UpdateDaqDao();
										try {
											result = (Result) dao.getObject(entity);
											mHandler.obtainMessage(1, "1")
													.sendToTarget();
										} catch (Exception e) {
											e.printStackTrace();
											result = null;
											mHandler.obtainMessage(1, "1")
													.sendToTarget();
										}
									};
								}.start();
							}
					}
				}
			}
		});

		LinearLayout lay8 = (LinearLayout) this.findViewById(R.id.lay8);

		addLayoutp(lay1, displayHeight, 1);

		addLayoutp(lay2, displayHeight, 2);// 获取当前位置

		addLayoutp(lay3, displayHeight, 3);

		addLayoutp(lay7, displayHeight, 7);

		addLayoutp(lay8, displayHeight, 8);

		// Message "4" comes from the picture reload in onActivityResult, and any other message is
		// taken as the end of the update thread. Clicks and activity results only arrive after
		// onCreate returns, so mHandler is always set before a worker thread posts to it.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.obj.toString().equals("4")) {

					// The old adapter is detached and clearImage is called before a new adapter is
					// built over the refreshed getLsDaqPic() list.
					adapter = null;
					gridView.setAdapter(adapter);
					clearImage();
					adapter = new DaqEdtGridAdapter(activity, daqResult.getDaq()
							.getLsDaqPic(), options, imageLoader, mDisplay,
							animateFirstListener);
					gridView.setAdapter(adapter);
				} else {
					// A non-null result means the DAO call returned; the screen then closes with
					// RESULT_OK. On failure it stays open so the user can retry.
					if (result != null) {
						Toast.makeText(context, result.getMsg(),
								Toast.LENGTH_SHORT).show();
						DagEdtActivity.this.setResult(RESULT_OK, null);
						DagEdtActivity.this.finsh();
					} else {
						Toast.makeText(context, "提交失败！",
								Toast.LENGTH_SHORT).show();
					}
					alertMessage(context,11);
				}

			}
		};

		adapter = new DaqEdtGridAdapter(this, daqResult.getDaq().getLsDaqPic(),
				options, imageLoader, mDisplay, animateFirstListener);

		gridView.setAdapter(adapter);

		lay8.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reuses this activity's own intent, so DagEdtToAddActivity receives the same
				// "info" record; request code 1 routes its result back to the reload branch below.
				Intent intent = DagEdtActivity.this.getIntent();
				intent.setClass(DagEdtActivity.this,
						DagEdtToAddActivity.class);
				DagEdtActivity.this.startActivityForResult(intent, 1);
				DagEdtActivity.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}
		});

	}

	/**
	 * Sets a row's height from the screen height: 3 or 6 get two twelfths, 7 or 8 get one
	 * sixteenth, and others one twelfth. For a height of 1920 that is 320, 120 and 160 pixels.
	 */
	public void addLayoutp(LinearLayout layout1, int displayHeight, int maps) {

		params = layout1.getLayoutParams();

		if (maps == 3 || maps == 6) {

			params.height = displayHeight / 12 * 2;

		} else if (maps == 7 || maps == 8) {

			params.height = displayHeight / 16;

		} else {

			params.height = displayHeight / 12;
		}

		layout1.setLayoutParams(params);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		unregisterReceiver(receiver);

		ConstantList.gps_dis_sts = true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// For request 1, a non-null data intent skips the reload. DagEdtToAddActivity returns code
		// 1 with no data after a successful save, which triggers the fetch.
		if (requestCode == 1) {

			if (data != null) {

				return;
			} else {

				new Thread() {
					public void run() {
						getDaqPicListDao dao = new getDaqPicListDao();

						try {
							// The record's picture list is replaced from the worker thread, and
							// only then is "4" posted so the handler builds the grid from the new
							// list. If the fetch throws, nothing is posted and the grid is left as
							// it was.
							daqResult.getDaq().setLsDaqPic(
									dao.getObject(daqResult
											.getDaq().getDaqId()));

							mHandler.obtainMessage(1, "4").sendToTarget();
						} catch (Exception e) {

							e.printStackTrace();
						}

					};
				}.start();

			}

		} else if (requestCode == 3) {

			// Request code 3 reloads the pictures whatever data came back.
			new Thread() {
				public void run() {
					getDaqPicListDao dao = new getDaqPicListDao();

					try {
						daqResult.getDaq().setLsDaqPic(
								dao.getObject(daqResult
										.getDaq().getDaqId()));

						mHandler.obtainMessage(1, "4").sendToTarget();
					} catch (Exception e) {

						e.printStackTrace();
					}

				};
			}.start();
		}
	}

	/** GPS状态监听广播 定位成功后更新显示 */
	public class GpsStatusReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			Toast.makeText(context, "定位成功", Toast.LENGTH_SHORT).show();

			String weizhi = intent.getStringExtra("info");

			// The "info" extra is read as "longitude,latitude"; the first part goes to x and the
			// second to y, matching the order in the label below.
			String[] xy = weizhi.split(",");

			x = xy[0];

			y = xy[1];

			codeNum.setText("经度：" + x + "\n" + "纬度：" + y);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event is handled, so held-key repeats fall through. Returning
		// true consumes it after the dialog is dismissed and RESULT_OK is set.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			Log.e("返回键盘", "返回键");
			if (alert != null) {
				alert.hide();
				alert.cancel();
			}
			DagEdtActivity.this.setResult(RESULT_OK, null);
			super.closeActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
