/* Stand-in for the Baidu panorama SDK (com.baidu.lbsapi): the engine manager; init always succeeds. */
package com.baidu.lbsapi;

import android.content.Context;

/** The panorama engine; init succeeds at once and reports permission state 0 (granted). */
public class BMapManager {
	public BMapManager(Context context) {
	}

	public boolean init(MKGeneralListener listener) {
		if (listener != null)
			listener.onGetPermissionState(0);
		return true;
	}
}
