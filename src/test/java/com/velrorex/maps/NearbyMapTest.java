/*
 * Checks the nearby map: markers around a set location and the filtered searches that come back
 * from the search screen. Markers are compared through their titles in overlay order. The user's
 * own marker has an empty title, so each expected list starts with "[, ". Each search is opened
 * from the map, filled in, and its result is fed back with receiveResult before the test waits for
 * the markers to change.
 */
package com.velrorex.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.velrorex.AppTest;
import com.velrorex.R;
import com.velrorex.gpscircume.activity.MapActivity;
import com.velrorex.gpscircume.activity.MapSearchActivity;

/** Job 1: the nearby map (home tile 周边). */
public class NearbyMapTest extends AppTest {

	/**
	 * Every overlay is cast to Marker; any other overlay type would throw ClassCastException.
	 */
	static List<String> titles(BaiduMap map) {
		List<String> out = new ArrayList<String>();
		for (Overlay o : map.getOverlays())
			out.add(((Marker) o).getTitle());
		return out;
	}

	/**
	 * The activity may be started only after some asynchronous work, so the next started intent is
	 * polled. The one-element array lets the lambda store what it found.
	 */
	static Intent next(final Activity a) {
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void showsSpotsAroundMeAndSearches() {
		setLocation(121.6786, 38.8722, "大连");
		MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		final BaiduMap baidu = ((MapView) map.findViewById(R.id.map)).getMap();
		// within 1000 m, nearest first, after my own marker
		await(() -> baidu.getOverlays().size() == 5);
		assertEquals("[, 老虎滩海洋公园, 海景客栈, 渔港海鲜, 老虎滩宾馆]", titles(baidu).toString());
		// The map is centred on the location that was set.
		assertEquals(38.8722, baidu.getMapStatus().target.latitude, 1e-9);
		assertEquals(121.6786, baidu.getMapStatus().target.longitude, 1e-9);

		// 搜索: name 老虎滩 within 2000 m
		map.findViewById(R.id.setRange).performClick();
		Intent toSearch = next(map);
		MapSearchActivity search = Robolectric.buildActivity(MapSearchActivity.class, toSearch).setup().get();
		((EditText) search.findViewById(R.id.name)).setText("老虎滩");
		search.findViewById(R.id.distance_layout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Item 2 of the distance dialog, the 2000 m choice named above.
		shadowOf(dialog).clickOnItem(2);
		search.findViewById(R.id.finishBtn).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		shadowOf(map).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		await(() -> "[, 老虎滩海洋公园, 老虎滩宾馆]".equals(titles(baidu).toString()));

		// a name found nowhere
		map.findViewById(R.id.setRange).performClick();
		toSearch = next(map);
		search = Robolectric.buildActivity(MapSearchActivity.class, toSearch).setup().get();
		((EditText) search.findViewById(R.id.name)).setText("无此地");
		search.findViewById(R.id.finishBtn).performClick();
		shadowOf(map).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		await(() -> "附近没有相关数据！".equals(ShadowToast.getTextOfLatestToast()));
		// When nothing is found, only the user's own marker remains.
		assertEquals(1, baidu.getOverlays().size());

		// 类别 餐饮 (the fourth type), any name
		map.findViewById(R.id.setRange).performClick();
		toSearch = next(map);
		search = Robolectric.buildActivity(MapSearchActivity.class, toSearch).setup().get();
		((EditText) search.findViewById(R.id.name)).setText("");
		search.findViewById(R.id.btypeId_layout).performClick();
		// Item 3 is the fourth type in the list.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(3);
		search.findViewById(R.id.finishBtn).performClick();
		shadowOf(map).receiveResult(toSearch, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		await(() -> "[, 渔港海鲜]".equals(titles(baidu).toString()));
	}
}
