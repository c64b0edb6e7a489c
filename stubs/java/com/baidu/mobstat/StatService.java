/* Stand-in for the Baidu Mobile Statistics SDK (com.baidu.mobstat): analytics; every call does nothing. */
package com.baidu.mobstat;

import android.content.Context;

/** Analytics calls; nothing is recorded or sent. */
public class StatService {
	public static void setAppKey(String key) {
	}

	public static void setAppChannel(Context context, String channel, boolean save) {
	}

	public static void setSessionTimeOut(int seconds) {
	}

	public static void setOn(Context context, int flags) {
	}

	public static void setLogSenderDelayed(int seconds) {
	}

	public static void setSendLogStrategy(Context context, SendStrategyEnum strategy, int interval,
			boolean onlyWifi) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
