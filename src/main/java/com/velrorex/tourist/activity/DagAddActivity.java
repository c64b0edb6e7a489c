/*
 * Form for adding a resource: a name, a position taken from a GPS broadcast, an optional synopsis
 * of at most 75 characters, and one to eight pictures. lsMap holds the file paths of the chosen
 * pictures, and initpic draws a thumbnail for each one in rows of four inside lay6. Pictures come
 * from the gallery (request code 1) or the camera (request code 2). Tapping a thumbnail opens
 * DaqDelActivity with request code 3, and the list it returns replaces lsMap and rebuilds every
 * thumbnail. Submitting sends the entity and its pictures through DaqNewDao on a background
 * thread, and mHandler reports the result.
 */
package com.velrorex.tourist.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrorex.R;
import com.velrorex.tourist.dao.DaqNewDao;
import com.velrorex.tourist.vo.DaqNew;
import com.velrorex.tourist.vo.lsDaqPicNew;
import com.velrorex.util.ConstantList;
import com.velrorex.util.PictureUtil;
import com.velrorex.util.Result;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 添加资源
 */
public class DagAddActivity extends BaseActivity {
	Context context;
	LinearLayout closeBtn;
	DisplayMetrics mDisplay;
	TextView name;
	TextView codeNum;
	TextView synno;
	Result result;
	ViewGroup.LayoutParams params;
	Handler mHandler;
	/**
	 * Longitude and latitude as text, set only by GpsStatusReceiver; submission is refused while
	 * either is null.
	 */
	String x, y;
	List<String> lsMap;
	/**
	 * Position of the next thumbnail in the current row, from 1 to 4; a value of 1 or above 4
	 * makes initpic start a new row.
	 */
	int picSumNum;
	LinearLayout line;
	/**
	 * Path of the picture most recently added or about to be taken; the camera intent writes its
	 * photo to this path.
	 */
	String tupianUrl;
	GpsStatusReceiver receiver;
	IntentFilter filter;

	public DagAddActivity() {
		lsMap = new ArrayList<String>();
		picSumNum = 1;
		line = null;
		tupianUrl = null;
	}

	public int MEDIA_TYPE_IMAGE = 1;
	public int MEDIA_TYPE_VIDEO = 2;
	LinearLayout lay6;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 取消标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.daq_add);

		// Set to false while this screen exists and set back to true in onDestroy.
		ConstantList.gps_dis_sts = false;
		context = this;

		receiver = new GpsStatusReceiver();
		// Receives broadcasts with this action; the receiver is unregistered in onDestroy, so the
		// two calls stay paired.
		filter = new IntentFilter("com.velrorex.main.service.LocateGpsService");
		// 注册
		this.registerReceiver(receiver, filter);

		name = (TextView) this.findViewById(R.id.name);
		synno = (TextView) this.findViewById(R.id.synopsis);
		codeNum = (TextView) this.findViewById(R.id.code_num);

		/**
		 * 获取屏幕分辨率
		 */
		mDisplay = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mDisplay);
		/**
		 * 转换成int类型的
		 */
		Double dou = (double) mDisplay.heightPixels;
		DecimalFormat df = new DecimalFormat("0");
		int displayHeight = Integer.parseInt(df.format(dou));

		// 关闭按钮
		closeBtn = (LinearLayout) this.findViewById(R.id.close_btn);

		// 关闭事件监听
		closeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				closeActivity();
			}
		});

		LinearLayout lay1 = (LinearLayout) this.findViewById(R.id.lay1);
		LinearLayout lay2 = (LinearLayout) this.findViewById(R.id.lay2);
		lay2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The first tap, with no location client yet, calls load(0, 1); later taps ask the
				// existing client for a new position.
				if (mLocationClient == null) {
					load(0, 1);
				} else {
					mLocationClient.requestLocation();
				}
				Toast.makeText(context, "正在定位请稍等！", Toast.LENGTH_SHORT).show();
			}
		});
		LinearLayout lay3 = (LinearLayout) this.findViewById(R.id.lay3);
		LinearLayout lay4 = (LinearLayout) this.findViewById(R.id.lay4);
		lay4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both picture buttons stop at eight paths in lsMap.
				if (lsMap.size() < 8) {
					// 本地相册
					Intent in = new Intent(Intent.ACTION_PICK,
							MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(in, 1);
				} else {
					Toast.makeText(context, "最多添加8张图片！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		LinearLayout lay5 = (LinearLayout) this.findViewById(R.id.lay5);
		lay5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (lsMap.size() < 8) {
					// 使用intent调用系统提供的相机功能
					Intent in = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// 创建一个文件保存图片
					Uri outUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
					// A null Uri means the picture directory could not be created, so the camera
					// is not launched.
					if (outUri == null) {
						Toast.makeText(context, "无法创建图片目录！", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					in.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
					// 启动内置照相机
					startActivityForResult(in, 2);
				} else {
					Toast.makeText(context, "最多添加8张图片！", Toast.LENGTH_SHORT).show();
				}
			}
		});

		lay6 = (LinearLayout) this.findViewById(R.id.lay6);

		LinearLayout lay7 = (LinearLayout) this.findViewById(R.id.lay7);
		lay7.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Checks run in this order and stop at the first failure: name, position, synopsis
				// length (trimmed, at most 75), then at least one picture.
				if (name.getText().toString().trim().equals("")) {
					Toast.makeText(context, "资源名称不能为空！", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (x == null || y == null) {
					Toast.makeText(context, "请获取当前位置！", Toast.LENGTH_SHORT).show();
					return;
				}

				if (!synno.getText().toString().trim().equals("")) {
					if (synno.getText().toString().trim().length() > 75) {
						Toast.makeText(context, "简介字数不能大于75个字符！",
								Toast.LENGTH_SHORT).show();
						return;
					}
				}

				if (lsMap.size() == 0) {
					Toast.makeText(context, "请选择图片！", Toast.LENGTH_SHORT).show();
					return;
				}

				alertMessage(context, 0);

				// The entity gets the untrimmed text; the trim above is only used for the checks.
				final DaqNew entity = new DaqNew();
				entity.setName(name.getText().toString());
				entity.setLongitude(x);
				entity.setLatitude(y);
				entity.setSynopsis(synno.getText().toString());
				entity.setTouristId(ConstantList.user.getTouristId());

				final List<lsDaqPicNew> lsPic = new ArrayList<lsDaqPicNew>();
				for (int i = 0; i < lsMap.size(); i++) {
					// Each picture entry takes the resource name and one path from lsMap, in the
					// order the pictures were added.
					lsDaqPicNew pic = new lsDaqPicNew();
					pic.setName(entity.getName());
					pic.setBinaryPic(lsMap.get(i));
					lsPic.add(pic);
				}

				new Thread() {
					public void run() {
						DaqNewDao dao = new DaqNewDao();
						try {
							result = dao.getObject(entity, lsPic);
							mHandler.obtainMessage(1, "1").sendToTarget();
						} catch (Exception e) {
							e.printStackTrace();
							// On an exception the handler still runs, so the progress call made
							// with 11 in handleMessage is always reached.
							mHandler.obtainMessage(1, "1").sendToTarget();
						}
					}
				}.start();
			}
		});

		// 设置各行高度
		addLayoutp(lay1, displayHeight, 1);
		addLayoutp(lay2, displayHeight, 2);
		addLayoutp(lay3, displayHeight, 3);
		addLayoutp(lay4, displayHeight, 4);
		addLayoutp(lay5, displayHeight, 5);
		addLayoutp(lay6, displayHeight, 6);
		addLayoutp(lay7, displayHeight, 7);

		// Every submission posts "1", so handleMessage does not look at the message and acts only
		// on result.
		mHandler = new Handler() {
			// 处理子线程传递过来的消息，显示给主线程
			public void handleMessage(Message msg) {
				if (result != null) {
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT)
							.show();
					// A refused save (code other than 0) leaves the form open with what was entered.
					if (result.getCode() == 0) {
						setResult(-1, null);
						finsh();
					}
				} else {
					Toast.makeText(context, "网络连接失败！", Toast.LENGTH_SHORT)
							.show();
				}
				alertMessage(context, 11);
			}
		};

		SysApplication.getInstance().addActivity(this);
		handlerLs.add(mHandler);
	}

	public void addLayoutp(LinearLayout layout1, int displayHeight, int index) {
		params = layout1.getLayoutParams();
		// Rows 3 and 6 are twice as tall as the rest. With a 1920 px screen they get 160 * 2 = 320
		// px and the other rows get 160 px. Division comes first, so 1000 px gives 83 * 2 = 166
		// px.
		if (index == 3 || index == 6) {
			params.height = (displayHeight / 12) * 2;
		} else {
			params.height = displayHeight / 12;
		}
		layout1.setLayoutParams(params);
	}

	public void addImageLay(ImageView layout1, int displayWidth) {
		params = layout1.getLayoutParams();
		// Thumbnails are square at one 4.5th of the screen width, e.g. 1080 / 4.5 = 240 px, so
		// four fit in a row.
		params.width = (int) (displayWidth / 4.5);
		params.height = (int) (displayWidth / 4.5);
		layout1.setLayoutParams(params);
	}

	protected void onDestroy() {
		super.onDestroy();
		if (mLocationClient != null) {
			// location clinet关闭
			mLocationClient.stop();
		}

		// 解除广播
		this.unregisterReceiver(receiver);

		// Restores the flag cleared in onCreate.
		ConstantList.gps_dis_sts = true;

		lsMap.clear();
		lsMap = null;
	};

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		if (requestCode == 1) {// 本地相册
			if (data != null) {
				Uri selectedImage = data.getData();
				// The gallery returns a content Uri; the file path is read from the MediaStore
				// DATA column of the first row.
				String[] filePathColumns = { MediaStore.Images.Media.DATA };
				Cursor c = getContentResolver().query(selectedImage,
						filePathColumns, null, null, null);
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePathColumns[0]);
				String picturePath = c.getString(columnIndex);
				bitmap = PictureUtil.getSmallBitmap(picturePath);
				// tupianUrl is set so that the shared initpic call below tags the thumbnail with
				// this path.
				tupianUrl = picturePath;
				c.close();
				lsMap.add(picturePath);
			}
		} else if (requestCode == 2) {// 相机拍照
			if (resultCode == RESULT_OK) {
				// The path was chosen by getOutputMediaFile before the camera started; it is added
				// only when the camera reports RESULT_OK.
				bitmap = PictureUtil.getSmallBitmap(tupianUrl);
				lsMap.add(tupianUrl);
			}
		} else {
			// Request code 3 returns from DaqDelActivity with the remaining paths under "list";
			// every thumbnail is removed and rebuilt from that list, starting a fresh first row.
			if (data != null) {
				lay6.removeAllViews();
				picSumNum = 1;
				lsMap = (List<String>) data.getSerializableExtra("list");
				clearImage();
				for (int i = 0; i < lsMap.size(); i++) {
					String picUrl = lsMap.get(i);
					initpic(PictureUtil.getSmallBitmap(picUrl), picUrl);
				}
			}
		}

		// Only the gallery and camera branches set bitmap; the rebuild branch has already drawn
		// its own thumbnails.
		if (bitmap != null) {
			initpic(bitmap, tupianUrl);
		}
	}

	public void initpic(Bitmap bitmap, String url) {
		ViewGroup.LayoutParams params = lay6.getLayoutParams();
		// lay6 starts with a fixed height from addLayoutp and switches to wrap content once it
		// holds pictures.
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		lay6.setLayoutParams(params);
		// 显示图片，每行最多4张
		if (picSumNum == 1 || picSumNum > 4) {
			LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			line = new LinearLayout(context);
			line.setLayoutParams(layoutParams11);
			line.setPadding(2, 2, 2, 2);
			if (picSumNum > 4) {
				picSumNum = 1;
			}
			lay6.addView(line);
		}

		View view = LayoutInflater.from(context).inflate(
				R.layout.daq_pic_list_item, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.item_image);
		/**
		 * 转换成int类型的
		 */
		Double dou = (double) mDisplay.widthPixels;
		DecimalFormat df = new DecimalFormat("0");
		int displayWidth = Integer.parseInt(df.format(dou));
		addImageLay(imageView, displayWidth);
		imageLs.add(imageView);
		// The path is stored as the tag, and DaqDelActivity receives it as the "index" extra to
		// find the tapped picture in the list.
		imageView.setTag(url);
		imageView.setImageBitmap(bitmap);
		imageView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent in = new Intent();
				in.setClass(DagAddActivity.this, DaqDelActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("list", (Serializable) lsMap);
				in.putExtras(bundle);
				in.putExtra("index", v.getTag().toString());

				startActivityForResult(in, 3);
				DagAddActivity.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}
		});
		line.addView(view);
		picSumNum++;
	}

	private Uri getOutputMediaFileUri(int type) {
		File file = getOutputMediaFile(type);
		return file == null ? null : Uri.fromFile(file);
	}

	/** 在sd中建立文件夹 */
	private File getOutputMediaFile(int type) {
		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"MyCameraApp");
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("MyCameraApp", "failed to create directory");
				return null;
			}
		}

		// The file name has one-second resolution, so two photos taken within the same second get
		// the same name.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		File mediaFile = null;

		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");
			// The same path is also kept in tupianUrl so that onActivityResult can load the photo
			// after the camera writes it; the video branch does not set tupianUrl.
			tupianUrl = new StringBuilder(String.valueOf(mediaStorageDir.getPath())).append(File.separator)
					.append("IMG_").append(timeStamp).append(".jpg").toString();
		} else if (type == MEDIA_TYPE_VIDEO) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "VID_" + timeStamp + ".mp4");
		} else {
			return null;
		}

		return mediaFile;
	}

	/**
	 * 广播接收器
	 */
	public class GpsStatusReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The "info" extra is expected as "longitude,latitude", e.g. "120.1,30.2" gives x
			// "120.1" and y "30.2". A missing extra or one without a comma is ignored.
			String info = intent.getStringExtra("info");
			if (info == null) {
				return;
			}
			String[] weizhi = info.split(",");
			if (weizhi.length < 2) {
				return;
			}
			Toast.makeText(context, "定位成功", Toast.LENGTH_SHORT).show();
			x = weizhi[0];
			y = weizhi[1];
			codeNum.setText("经度：" + x + "\n纬度：" + y);
		}
	}

}
