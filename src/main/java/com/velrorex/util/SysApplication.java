/*
 * A single registry of open activities, created on first use. Screens add themselves, and exit()
 * finishes every registered one in the order it was added, then empties the list.
 */
package com.velrorex.util;

import java.util.LinkedList;
import java.util.List;

import android.app.Activity;

/**
 * 记录打开的活动，退出程序时全部关闭
 */
public class SysApplication {
	private static SysApplication instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	private SysApplication() {
	}

	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		// Cleared so that a later exit() does not finish the same activities again.
		activityList.clear();
	}
}
