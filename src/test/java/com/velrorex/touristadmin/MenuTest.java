/*
 * Drives the bureau menu under Robolectric. It touches each tile and checks which activity the
 * resulting intent names, then follows the one-day tile into its screen and closes both screens. A
 * second test marks the default network inactive and checks that a touched tile only raises a
 * toast.
 */
package com.velrorex.touristadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velrorex.R;
import com.velrorex.touristadmin.activity.GuideActivity;
import com.velrorex.touristadmin.activity.HotelActivity;
import com.velrorex.touristadmin.activity.LeaderActivity;
import com.velrorex.touristadmin.activity.OneDayActivity;
import com.velrorex.touristadmin.activity.SceneryActivity;
import com.velrorex.touristadmin.activity.TouristActivity;
import com.velrorex.touristadmin.activity.TouristAdminActivity;

/** The bureau window's menu, the one-day tours screen, and the menu without a network. */
public class MenuTest extends TaTest {

	/**
	 * Sends a down event and then an up event at point (1,1), both with the same time stamp, so
	 * the tile goes through its touch handling as a full tap rather than through performClick.
	 */
	private static void touch(View tile) {
		long t = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			tile.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
	}

	@Test
	public void tilesOpenTheirScreens() {
		TouristAdminActivity menu = start(TouristAdminActivity.class, new Intent());
		int[] tiles = { R.id.tourist_admin_tourist, R.id.tourist_admin_scenery, R.id.tourist_admin_hotel,
				R.id.tourist_admin_tour, R.id.tourist_admin_admin, R.id.tourist_admin_oneday };
		Class<?>[] screens = { TouristActivity.class, SceneryActivity.class, HotelActivity.class,
				GuideActivity.class, LeaderActivity.class, OneDayActivity.class };
		// tiles[i] pairs with screens[i], so the two arrays must keep the same order and length.
		// getNextStartedActivity removes the intent it returns, so each pass reads only what the
		// current touch started.
		for (int i = 0; i < tiles.length; i++) {
			touch(menu.findViewById(tiles[i]));
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}

		// The loop only checked the one-day intent and never built that screen, so the tile is
		// touched again and follow builds OneDayActivity from the new intent.
		touch(menu.findViewById(R.id.tourist_admin_oneday));
		OneDayActivity oneDay = follow(menu, OneDayActivity.class);
		// The fixture is expected to hold no one-day tours, so the screen raises its empty-result
		// toast.
		assertEquals("没有相关数据！", ShadowToast.getTextOfLatestToast());
		oneDay.findViewById(R.id.close_btn).performClick();
		assertTrue(oneDay.isFinishing());

		menu.findViewById(R.id.close_btn).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void withoutNetworkTheTilesOpenNothing() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Set before the menu is built, so every touch below happens with no active default
		// network.
		shadowOf(cm).setDefaultNetworkActive(false);
		TouristAdminActivity menu = start(TouristAdminActivity.class, new Intent());
		touch(menu.findViewById(R.id.tourist_admin_hotel));
		assertEquals("无网络，无法使用功能。", ShadowToast.getTextOfLatestToast());
		// Null means the touch queued no intent, so no screen was opened.
		assertNull(shadowOf(menu).getNextStartedActivity());
	}
}
