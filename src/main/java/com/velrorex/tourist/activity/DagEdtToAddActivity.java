/*
 * Collects up to eight image file paths for an existing record, taken from the gallery or the
 * camera, and shows them as thumbnails in rows of four inside lay6. Tapping a thumbnail opens
 * DaqDelActivity with the whole path list; the list it returns replaces lsMap, and lay6 is rebuilt
 * from it. Submit turns each path into an lsDaqPicNew carrying the record's name and saves them on
 * a worker thread through SaveDaqPicNewDao. The handler reports the outcome, and a result code of
 * 0 closes the screen with result code 1. tupianUrl carries the path of the most recent image
 * between launching the camera or gallery and handling its result.
 */
package com.velrorex.tourist.activity;

import android.content.Context;
import android.content.Intent;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velrorex.R;
import com.velrorex.tourist.dao.SaveDaqPicNewDao;
import com.velrorex.tourist.vo.DaqResult;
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

public class DagEdtToAddActivity extends BaseActivity {

	DisplayMetrics mDisplay;// 手机屏幕信息

	ViewGroup.LayoutParams params;

	Context context;// 上下文

	Result result;// 执行结果

	Handler mHandler;

	/**
	 * Paths in display order; its size enforces the eight-image cap, and it is swapped for
	 * DaqDelActivity's returned list.
	 */
	List<String> lsMap = new ArrayList<String>();// 图片地址集合

	/**
	 * Position, from 1 to 4, the next thumbnail takes in the current row; a value of 1 or above 4
	 * starts a new row.
	 */
	int picSumNum = 1;// 当前行显示的图片

	LinearLayout line = null;// 图片要显示线性布局

	/**
	 * Set by getOutputMediaFile before the camera starts and read back when request 2 returns; a
	 * gallery pick also overwrites it with the chosen path.
	 */
	String tupianUrl = null;// 图片保存地址

	List<ImageView> lsImage = new ArrayList<ImageView>();

	LinearLayout closeBtn;

	LinearLayout lay6;

	public int MEDIA_TYPE_IMAGE = 1;// 照相图片启动

	public int MEDIA_TYPE_VIDEO = 2;

	DaqResult daqResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.daq_to_add);

		ConstantList.gps_dis_sts = false;

		context = DagEdtToAddActivity.this;

		daqResult = (DaqResult) this.getIntent().getSerializableExtra("info");

		mDisplay = new DisplayMetrics();

		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

		Double height = (double) mDisplay.heightPixels;

		int displayHeight = Integer
				.parseInt(new DecimalFormat("0").format(height));

		closeBtn = (LinearLayout) this.findViewById(R.id.close_btn);

		closeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				DagEdtToAddActivity.this.closeActivity();
			}
		});

		LinearLayout lay4 = (LinearLayout) this.findViewById(R.id.lay4);

		lay4.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The cap is checked before launching, so a ninth image can only be refused, never
				// picked.
				if (lsMap.size() < 8) {

					Intent picture = new Intent(Intent.ACTION_PICK,

					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(picture, 1);

				} else {
					Toast.makeText(context, "最多添加8张图片！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		LinearLayout lay5 = (LinearLayout) this.findViewById(R.id.lay5);

		lay5.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				if (lsMap.size() < 8) {

					Intent i = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					// Creating the URI also stores the target path in tupianUrl as a side effect,
					// which the request-2 result depends on.
					Uri outUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
					if (outUri == null) {
						Toast.makeText(context, "无法创建图片目录！", Toast.LENGTH_SHORT)
								.show();
						return;
					}
					i.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
					startActivityForResult(i, 2);

				} else {
					Toast.makeText(context, "最多添加8张图片！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		lay6 = (LinearLayout) this.findViewById(R.id.lay6);

		LinearLayout lay7 = (LinearLayout) this.findViewById(R.id.lay7);

		lay7.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Submitting with no paths only shows a prompt and starts no thread.
				if (lsMap.size() != 0) {
					alertMessage(context, 0);
					final List<lsDaqPicNew> lsPic = new ArrayList<lsDaqPicNew>();
					// 保存
					for (int i = 0; i < lsMap.size(); i++) {

						lsDaqPicNew pic = new lsDaqPicNew();
						pic.setName(daqResult.getDaq().getName());
						// The file path string is what is set as the picture's binary value, and
						// each entry reuses the record's name.
						pic.setBinaryPic(lsMap.get(i));
						lsPic.add(pic);

					}

					// Saving runs off the main thread; a message is posted whether or not getObject throws.
					new Thread() {
						public void run() {
							SaveDaqPicNewDao dao = new SaveDaqPicNewDao();

							try {
								result = (Result) dao.getObject(lsPic,
										daqResult.getDaq().getDaqId());

								mHandler.obtainMessage(1, "1").sendToTarget();
							} catch (Exception e) {
								e.printStackTrace();
								mHandler.obtainMessage(1, "1").sendToTarget();
							}
						};
					}.start();
				} else {
					Toast.makeText(context, "请选择图片！", Toast.LENGTH_SHORT).show();
				}

			}
		});

		addLayoutp(lay4, displayHeight, 4);// 本地

		addLayoutp(lay5, displayHeight, 5);// 拍照

		addLayoutp(lay6, displayHeight, 6);// 图片

		addLayoutp(lay7, displayHeight, 7);// 提交

		mHandler = new Handler() {
			public void handleMessage(Message msg) {

				// result keeps the value of the last successful DAO call, since the catch branch
				// leaves it unchanged.
				if (result != null) {
					Toast.makeText(context, result.getMsg(), Toast.LENGTH_SHORT)
							.show();
					// Result code 1 with no data intent makes DagEdtActivity reload its picture
					// list. A refused save (code other than 0) leaves the screen open with its pictures.
					if (result.getCode() == 0) {
						DagEdtToAddActivity.this.setResult(1);
						DagEdtToAddActivity.this.closeActivity();
					}
				} else {

					Toast.makeText(context, "提交失败！", Toast.LENGTH_SHORT)
							.show();
				}
				// Paired with alertMessage(context, 0) in the submit handler, and runs after every
				// outcome.
				alertMessage(context, 11);
			}
		};

		SysApplication.getInstance().addActivity(this);

		handlerLs.add(mHandler);
	}

	public void addLayoutp(LinearLayout layout1, int displayHeight, int index) {

		params = layout1.getLayoutParams();

		if (index == 3 || index == 6) {

			// Only lay6 passes index 6 here, so it is twice as tall as the other rows; for a
			// height of 1920 that is 320 against 160 pixels.
			params.height = displayHeight / 12 * 2;
		} else {

			params.height = displayHeight / 12;
		}

		layout1.setLayoutParams(params);
	}

	/**
	 * @param layout1
	 *            设置图片线性布局宽度
	 */
	public void addImageLay(ImageView layout1, int displayWidth) {

		params = layout1.getLayoutParams();

		// Thumbnails are square at the screen width divided by 4.5, so four fit per row with room
		// for padding; a width of 1080 gives 240 pixels.
		params.width = (int) (displayWidth / 4.5);

		params.height = (int) (displayWidth / 4.5);

		layout1.setLayoutParams(params);
	}

	protected void onDestroy() {
		super.onDestroy();

		ConstantList.gps_dis_sts = true;

		lsMap.clear();

		lsMap = null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Bitmap bitmap = null;
		if (requestCode == 1) {

			// 本地图片

			if (null != data) {
				Uri selectedImage = data.getData();
				String[] filePathColumns = { MediaStore.Images.Media.DATA };
				Cursor c = this.getContentResolver().query(selectedImage,
						filePathColumns, null, null, null);
				// Reads the DATA column of the first row to turn the picked content URI into a
				// file path.
				c.moveToFirst();
				int columnIndex = c.getColumnIndex(filePathColumns[0]);
				String picturePath = c.getString(columnIndex);

				bitmap = PictureUtil.getSmallBitmap(picturePath);

				// tupianUrl takes the picked path so the initpic call at the end labels the
				// thumbnail with this file.
				tupianUrl = picturePath;

				c.close();

				lsMap.add(picturePath);

			}

		} else if (requestCode == 2) {

			// 照相图片

			if (resultCode == RESULT_OK) {
				// Only a RESULT_OK camera return adds the image; a cancelled capture leaves lsMap
				// and the thumbnails unchanged.
				bitmap = PictureUtil.getSmallBitmap(tupianUrl);

				lsMap.add(tupianUrl);
			}

		} else {

			if (data != null) {

				// Coming back from DaqDelActivity with data rebuilds everything: rows are removed,
				// the row counter restarts, old bitmaps are released and each returned path gets a
				// new thumbnail.
				lay6.removeAllViews();

				picSumNum = 1;

				lsMap = (List<String>) data.getSerializableExtra("list");

				for (int i = 0; i < lsImage.size(); i++) {
					ImageView image = lsImage.get(i);
					if (image != null) {
						image.setImageBitmap(null);
					}
					System.gc();

				}
				lsImage.clear();

				for (int i = 0; i < lsMap.size(); i++) {

					String picUrl = lsMap.get(i);

					Bitmap bitmap0 = PictureUtil.getSmallBitmap(picUrl);

					initpic(bitmap0, picUrl);
				}

			}

		}
		// Only the gallery and camera branches set bitmap, so exactly one thumbnail is appended
		// for them; the rebuild branch adds its own.
		if (bitmap!=null) {
			initpic(bitmap, tupianUrl);
		}
	}

	public void initpic(Bitmap bitmap, String url) {

		ViewGroup.LayoutParams params = lay6.getLayoutParams();

		params.height = LayoutParams.WRAP_CONTENT;

		lay6.setLayoutParams(params);

		// Trace for the fifth image: picSumNum is 5, a new row is made and the counter is reset to
		// 1, then raised to 2 after the view is added.
		if (picSumNum == 1 || picSumNum > 4) {

			ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

			line = new LinearLayout(context);

			line.setLayoutParams(params1);

			line.setPadding(2, 2, 2, 2);

			if (picSumNum > 4) {
				picSumNum = 1;
			}
			lay6.addView(line);
		}

		View view = LayoutInflater.from(context).inflate(
				R.layout.daq_pic_list_item, null);

		ImageView imageView = (ImageView) view.findViewById(R.id.item_image);

		Double width = (double) mDisplay.widthPixels;

		int displayWidth = Integer
				.parseInt(new DecimalFormat("0").format(width));

		addImageLay(imageView, displayWidth);// 大图标

		imageLs.add(imageView);

		// The tag holds the file path, which is later sent to DaqDelActivity as the "index" extra.
		imageView.setTag(url);

		imageView.setImageBitmap(bitmap);

		imageView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(DagEdtToAddActivity.this,

				DaqDelActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("list", (Serializable) lsMap);
				intent.putExtras(bundle);
				intent.putExtra("index", v.getTag().toString());
				// Request code 3 routes the edited list back into the rebuild branch of
				// onActivityResult.
				DagEdtToAddActivity.this.startActivityForResult(intent, 3);
				DagEdtToAddActivity.this.overridePendingTransition(
						R.anim.push_left_in, R.anim.push_left_out);
			}
		});

		lsImage.add(imageView);

		line.addView(view);

		picSumNum++;
	}

	/** Create a file Uri for saving an image or video */
	private Uri getOutputMediaFileUri(int type) {
		File file = getOutputMediaFile(type);
		// A null URI means the storage directory could not be made, and the camera click then
		// stops with a prompt.
		return file == null ? null : Uri.fromFile(file);
	}

	/** Create a File for saving an image or video */
	private File getOutputMediaFile(int type) {
		// To be safe, you should check that the SDCard is mounted
		// using Environment.getExternalStorageState() before doing this.

		File mediaStorageDir = new File(
				Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				"MyCameraApp");
		// This location works best if you want the created images to be shared
		// between applications and persist after your app has been uninstalled.

		// Create the storage directory if it does not exist
		if (!mediaStorageDir.exists()) {
			if (!mediaStorageDir.mkdirs()) {
				Log.d("MyCameraApp", "failed to create directory");
				return null;
			}
		}

		// Create a media file name
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		// File names are to the second, from the timestamp above, and tupianUrl is set only for
		// the image type; any other type returns null.
		File mediaFile;
		if (type == MEDIA_TYPE_IMAGE) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "IMG_" + timeStamp + ".jpg");

			tupianUrl = mediaStorageDir.getPath() + File.separator + "IMG_"
					+ timeStamp + ".jpg";
		} else if (type == MEDIA_TYPE_VIDEO) {
			mediaFile = new File(mediaStorageDir.getPath() + File.separator
					+ "VID_" + timeStamp + ".mp4");
		} else {
			return null;
		}

		return mediaFile;
	}
}
