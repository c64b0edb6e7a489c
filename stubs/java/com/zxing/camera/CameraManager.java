/* Stand-in for the app's zxing camera port (com.zxing.camera): the camera device; it opens no camera. */
package com.zxing.camera;

import java.io.IOException;

import android.content.Context;
import android.view.SurfaceHolder;

/** Opening and closing the "camera" do nothing. */
public final class CameraManager {
	private static CameraManager cameraManager;

	public static void init(Context context, int frameWidth, int frameHeight) {
		cameraManager = new CameraManager();
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/** No camera is opened: the preview stays empty. */
	public void openDriver(SurfaceHolder holder, Context context) throws IOException {
	}

	public void closeDriver() {
	}
}
