/* Stand-in for the Baidu panorama SDK (com.baidu.lbsapi): the engine manager; init always succeeds. */
package com.baidu.lbsapi;

import android.content.Context;

/** The panorama engine; init succeeds at once and reports permission state 0 (granted). */
public class BMapManager {
	private final Context context;
	private boolean ready;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(MKGeneralListener listener) {
		ready = true;
		if (listener != null)
			listener.onGetPermissionState(0);
		return true;
	}

	public boolean isReady() {
		return ready;
	}

	public Context getContext() {
		return context;
	}
}
