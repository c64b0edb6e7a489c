/* Stand-in for the app's zxing camera port (com.zxing.decoding): the idle timer that would close the scan screen; it never fires. */
package com.zxing.decoding;

import android.app.Activity;

public final class InactivityTimer {
	public InactivityTimer(Activity activity) {
	}

	public void shutdown() {
	}
}
