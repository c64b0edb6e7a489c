/*
 * Follows a spot from its detail screen onto the map and then to its panorama page. The map must
 * be centred on the spot's coordinates at zoom 17, with the spot's name on the marker view. The
 * panorama page loads a bundled HTML asset and, once it has finished loading, calls its show
 * function with the longitude and then the latitude.
 */
package com.velrorex.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.velrorex.AppTest;
import com.velrorex.R;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.main.activity.MainMap;
import com.velrorex.panoramic.activity.PanoramicActivity;

/** Job 2: a spot on the map (MainMap, from the spot's detail), then its panorama page. */
public class SpotMapTest extends AppTest {

	@Test
	public void spotMarkerThenPanorama() throws Exception {
		// the spot's detail: 交通, then its name opens the map
		MainActivity spot = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tourId", "1")).setup().get();
		// The traffic button's listener is attached only after the spot has loaded, so the test
		// waits for it before clicking.
		await(() -> spot.findViewById(R.id.traffic_btn).hasOnClickListeners());
		spot.findViewById(R.id.traffic_btn).performClick();
		// In the traffic tab the spot's name acts as the link to the map.
		spot.findViewById(R.id.load_view).findViewById(R.id.main_name).performClick();
		Intent toMap = shadowOf(spot).getNextStartedActivity();
		assertEquals(MainMap.class.getName(), toMap.getComponent().getClassName());
		MainMap map = Robolectric.buildActivity(MainMap.class, toMap).setup().get();
		BaiduMap baidu = ((MapView) map.findViewById(R.id.bmapsView)).getMap();
		assertEquals(38.8722, baidu.getMapStatus().target.latitude, 1e-9);
		assertEquals(121.6786, baidu.getMapStatus().target.longitude, 1e-9);
		assertEquals(17f, baidu.getMapStatus().zoom, 0f);
		// The first overlay is the spot's marker, whose icon is built from an inflated view.
		Marker marker = (Marker) baidu.getOverlays().get(0);
		assertEquals("老虎滩海洋公园",
				((TextView) marker.getIcon().getView().findViewById(R.id.textView1)).getText().toString());

		map.findViewById(R.id.image_btn).performClick();
		Intent toPanorama = shadowOf(map).getNextStartedActivity();
		assertEquals(PanoramicActivity.class.getName(), toPanorama.getComponent().getClassName());
		PanoramicActivity pano = Robolectric.buildActivity(PanoramicActivity.class, toPanorama).setup().get();
		WebView web = (WebView) pano.findViewById(R.id.quanjing);
		assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
		// show is called only after onPageFinished, because the page's function does not exist
		// before the asset has loaded.
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/index.html");
		assertEquals("javascript:show('121.6786','38.8722')", shadowOf(web).getLastLoadedUrl());
		InputStream page = pano.getAssets().open("index.html");
		// The asset is read as GBK to confirm it defines the function being called.
		assertTrue(new Scanner(page, "GBK").useDelimiter("\\A").next().contains("function show(x, y)"));
	}
}
