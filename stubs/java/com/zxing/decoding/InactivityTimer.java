/* Stand-in for the app's zxing camera port (com.zxing.decoding): the idle timer that would close the scan screen; it never fires. */
package com.zxing.decoding;

import android.app.Activity;

public final class InactivityTimer {
	private final Activity activity;
	private boolean shutdown;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
	}

	public void shutdown() {
		shutdown = true;
	}

	public boolean isShutdown() {
		return shutdown && activity != null;
	}
}
