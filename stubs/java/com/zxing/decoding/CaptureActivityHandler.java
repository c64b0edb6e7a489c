/* Stand-in for the app's zxing camera port (com.zxing.decoding): the decode loop; with no camera it decodes nothing. */
package com.zxing.decoding;

import java.util.Vector;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.velrorex.scan.activity.CaptureActivity;

/** The scan screen's decode handler: no frames arrive, so nothing is decoded or reported. */
public final class CaptureActivityHandler extends Handler {
	public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
		super(Looper.getMainLooper());
		activity.drawViewfinder();
	}

	public void quitSynchronously() {
		removeCallbacksAndMessages(null);
	}
}
