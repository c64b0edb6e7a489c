/*
 * Shows one picture, downloaded from the "picUrl" extra, at full screen width. DownPic starts a
 * thread that fetches the bytes with getImage and readStream, decodes them, and stores the bitmap
 * in bmp under the activity's lock. It then posts to mHandler, which shows the bitmap and hides
 * the progress bar. picfinsh, run on the back key, sets picClosed and recycles bmp under the same
 * lock. A download that finishes after closing therefore recycles its own bitmap instead of
 * storing it.
 */
package com.velrorex.main.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.velrorex.R;
import com.velrorex.util.AnimateFirstDisplayListener;
import com.velrorex.util.SysApplication;
import com.velrorex.util.overridecontrol.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class AreaInfoPicActivity extends BaseActivity {

	Handler mHandler;
	ProgressBar bar;
	ImageView picImage;
	String picUrl = "";
	Bitmap bmp = null;
	DisplayMetrics mDisplay;
	/**
	 * Set once by picfinsh and read by the download thread while holding the same lock that guards
	 * bmp.
	 */
	private boolean picClosed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.area_info_pic);
		final String url = getIntent().getStringExtra("picUrl");
		
		picImage = (ImageView) findViewById(R.id.picImage);
		bar = (ProgressBar) findViewById(R.id.progressBar1);

		mDisplay = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(mDisplay);

		int lastPx = mDisplay.widthPixels;
		// The box is full width by one third of the height, the same size the info screen uses.
		int lastPy = mDisplay.heightPixels/3;

		ViewGroup.LayoutParams para = picImage.getLayoutParams();
		para.width = lastPx;
		para.height = lastPy;
		picImage.setLayoutParams(para);

		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				// A null bitmap after a message means the download or decoding failed, so only the
				// progress bar is hidden.
				if (bmp == null) {
					bar.setVisibility(View.GONE);
				} else {
					picImage.setImageBitmap(null);
					picImage.setImageBitmap(bmp);
					bar.setVisibility(View.GONE);
				}
			}
		};

		// Started only once mHandler is set, since the download thread posts to it.
		DownPic(url);

		//加入Acticity堆栈
		SysApplication.getInstance().addActivity(this);
		// 销毁类判断用值
		handlerLs.add(mHandler);
		imageLs.add(picImage);
		

	}

	/**
	 * 异步加载图片
	 */
	public void DownPic(String url) {
		class ImgThread extends Thread {
			String url = "";

			public ImgThread(String url) {
				this.url = url;
			}

			public void run() {// run()方法覆盖thread的
				// For a null or empty URL, the thread ends without posting, so the progress bar
				// stays visible.
				if (url != null && !url.equals("")) {
					byte[] data = null;
					try {
						data = getImage(url);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// decodeByteArray returns null for bytes it cannot decode. The handler treats
					// that the same way as a failed download.
					Bitmap decoded = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
					synchronized (AreaInfoPicActivity.this) {
						// The check and the store happen under one lock, so picfinsh cannot
						// recycle bmp between them.
						if (picClosed) {
							if (decoded != null) decoded.recycle();
							return;
						}
						bmp = decoded;
					}
					picUrl = url;
					mHandler.obtainMessage(1, "1").sendToTarget();
				}
			}
		}
		ImgThread imgThread = new ImgThread(url);// 定义线程对象，图片的地址传递到run()
		imgThread.start();// 启动线程
	}
	
	public void picfinsh(){
		// The view is cleared before the recycle so it never draws a recycled bitmap.
		picImage.setImageBitmap(null);
		synchronized (this) {
		picClosed = true;
		if (bmp !=null &&!bmp.isRecycled()) {
		bmp.recycle(); 
		bmp = null;
		}	
		}
        //清除内存缓存
        imageLoader.clearMemoryCache();
        //清除内部记录图片的集合  
        AnimateFirstDisplayListener.displayedImages.clear();  
		
		this.finish();
		overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

	/**
	 * 根据云服务器返回的地址获取图片
	 *@param path 返回http路径
	 */
	public byte[] getImage(String path) throws Exception {
		URL url = new URL(path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Connecting is given 5 seconds. Any status other than 200 returns null, and thrown
		// exceptions reach the thread's catch, so both cases end with no image.
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		try {
			if (conn.getResponseCode() == 200) {
				InputStream inStream = conn.getInputStream();
				try {
					return readStream(inStream);
				} finally {
					inStream.close();
				}
			}
			return null;
		} finally {
			// Runs on every path, including a non-200 status and a failed read.
			conn.disconnect();
		}
	}

	public static byte[] readStream(InputStream inStream) throws Exception {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		// Copies the body in 1024-byte chunks until read returns -1, so the whole image is held in
		// memory.
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		// Closes the caller's stream too, so the close in getImage's finally runs a second time on
		// it.
		inStream.close();
		return outStream.toByteArray();
	}

	
	 /**
     * 重定义返回键
     */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Only the first back press is handled; repeats from a held key go to the default
	    // handling. Returning true consumes the event, because picfinsh already finishes the
	    // activity with the right-slide animation.
	    if((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
	    	Log.e("返回键盘", "返回键");
    		this.picfinsh();
			return true;
		}
	    else
			return super.onKeyDown(keyCode, event);
	}

	
	@Override
	protected void onPause() {
		StatService.onPause( this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		StatService.onResume( this);
		super.onResume();
	}
}
