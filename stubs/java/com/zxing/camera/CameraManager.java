/* Stand-in for the app's zxing camera port (com.zxing.camera): the camera device; it opens no camera. */
package com.zxing.camera;

import java.io.IOException;

import android.content.Context;
import android.graphics.Rect;
import android.view.SurfaceHolder;

/** Keeps the frame size the scan screen asks for; opening and closing the "camera" do nothing. */
public final class CameraManager {
	private static CameraManager cameraManager;

	private final Context context;
	private final int frameWidth;
	private final int frameHeight;
	private boolean open;

	private CameraManager(Context context, int frameWidth, int frameHeight) {
		this.context = context;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
	}

	public static void init(Context context, int frameWidth, int frameHeight) {
		cameraManager = new CameraManager(context, frameWidth, frameHeight);
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** No camera is opened: the preview stays empty. */
	public void openDriver(SurfaceHolder holder, Context context) throws IOException {
		open = true;
	}

	public void closeDriver() {
		open = false;
	}

	public boolean isOpen() {
		return open;
	}

	/** The scan frame, centred in the screen, of the size given to init. */
	public Rect getFramingRect() {
		int w = context.getResources().getDisplayMetrics().widthPixels;
		int h = context.getResources().getDisplayMetrics().heightPixels;
		int left = (w - frameWidth) / 2;
		int top = (h - frameHeight) / 2;
		return new Rect(left, top, left + frameWidth, top + frameHeight);
	}
}
