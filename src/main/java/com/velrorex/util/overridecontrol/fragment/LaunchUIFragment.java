/*
 * Downloads one image from a URL on a background thread and shows it in an ImageView. onCreateView
 * restores the URL from saved state, creates a Handler, and starts loadRemoteImage when the URL is
 * not empty. The worker stores the decoded Bitmap in the shared bitmap field and sends the message
 * object "1", and the Handler then sets that bitmap on image. onDestroy recycles the bitmap and
 * nulls image and mHandler, so a worker that finishes late sends nothing.
 */
package com.velrorex.util.overridecontrol.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrorex.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class LaunchUIFragment extends Fragment {
	ImageView image;
	Bitmap bitmap = null;
	Handler mHandler;
	String url = "";

	public LaunchUIFragment() {
	}

	public LaunchUIFragment(String url) {
		this.url = url;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) { 
		// A URL saved by onSaveInstanceState replaces the one from the constructor when the
		// fragment is recreated.
		if (savedInstanceState != null) {
			url = savedInstanceState.getString("url");
		}
		View rootView = inflater.inflate(R.layout.fragment_selection_launch, container, false);
		image = (ImageView) rootView.findViewById(R.id.imageView1);
		// Created on the thread running onCreateView, which is the main thread, so handleMessage
		// may touch the ImageView.
		mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (image != null && ((String) msg.obj).equals("1")) {
					image.setImageBitmap(bitmap);
				}
			}
		};
		if (!url.equals("")) {
			Log.i("ss", url);
			loadRemoteImage();
		}

		return rootView;
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("url", url);
	}

	/**
	 * 异步加载远程图片
	 */
	private void loadRemoteImage() {
		new Thread() {
			public void run() {
				URL fileURL = null;
				bitmap = null;
				try {
					fileURL = new URL(url);
				} catch (MalformedURLException err) {
					err.printStackTrace();
				}

				HttpURLConnection conn = null;
				InputStream is = null;
				try {
					conn = (HttpURLConnection) fileURL
							.openConnection();
					conn.setDoInput(true);
					conn.connect();
					is = conn.getInputStream();

					int length = conn.getContentLength();
					// 即将接受的图像文件数据
					byte[] imgData = null;
					// getContentLength returns -1 when the length is unknown; then nothing is
					// read, bitmap stays null and no message is sent.
					if (length >= 0) {
						imgData = new byte[length];
						byte[] temp = new byte[512];
						int readLen = 0;
						int destPos = 0;
						// Each read asks for at most 512 bytes and never more than what remains;
						// for a 1300-byte image the reads request 512, 512, then 276. The loop
						// also stops as soon as read returns 0 or -1.
						while (destPos < length
								&& (readLen = is.read(temp, 0,
										Math.min(temp.length, length - destPos))) > 0) {
							System.arraycopy(temp, 0, imgData, destPos, readLen);
							destPos += readLen;
						}

						bitmap = BitmapFactory.decodeByteArray(imgData, 0,
								imgData.length);
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException ignored) {
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
				if (bitmap != null) {
					// 没有图片时停止执行。
					// 页面可能已销毁，Handler 已被置空
					Handler handler = mHandler;
					if (handler != null) {
						handler.obtainMessage(1, "1").sendToTarget();
					}
				}
			}
		}.start();
	}

	/**
	 * 在销毁fragment时，释放图片资源
	 */

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
			bitmap = null;
		}
		image.setImageBitmap(null);
		image = null;
		mHandler = null;
		Log.i("onDestroy", "执行销毁方法！");
	}

}
