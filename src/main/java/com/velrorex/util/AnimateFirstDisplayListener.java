/*
 * Image-loading listener that fades in an image the first time its URI finishes loading in the
 * process, and records each ImageView that received a bitmap in a list supplied by the caller.
 * Load failures are logged by type, and an out-of-memory failure also asks for garbage collection.
 */
package com.velrorex.util;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

	/**
	 * A static list shared by every instance and synchronized because loader callbacks may run on
	 * other threads. Nothing in this class removes entries, so it grows by one per distinct URI
	 * shown.
	 */
	public static List<String> displayedImages = Collections
			.synchronizedList(new LinkedList<String>());
	public List<ImageView> imageLs =null ;
	
	/**
	 * imageLs must be non-null, since onLoadingComplete adds to it.
	 */
	public AnimateFirstDisplayListener(List<ImageView> imageLs){
		this.imageLs = imageLs;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			ImageView imageView = (ImageView) view;
			// A URI fades in over 500 ms only on its first successful load. Later loads of the
			// same URI, even into another view, appear without animation.
			boolean firstDisplay = !displayedImages.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				displayedImages.add(imageUri);
			}

			// Recycled rows deliver the same ImageView many times, so the contains check keeps
			// each view in the list once.
			if (!imageLs.contains(imageView)) {
				imageLs.add(imageView);
			}

		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Each failure type logs its own message, and UNKNOWN is ignored.
		switch (failReason.getType()) {
		case IO_ERROR:
			Log.e("error", "错误1");
			break;
		case DECODING_ERROR:
			Log.e("error", "错误2");
			break;
		case NETWORK_DENIED:
			Log.e("error", "错误3");
			break;
		case OUT_OF_MEMORY:
			Log.e("error", "错误4");
			// The garbage collection call is only a request to the VM.
			System.gc();
			break;
		case UNKNOWN:
			break;
		}
	}

}
