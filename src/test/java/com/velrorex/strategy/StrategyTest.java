/*
 * Exercises the guide screens: the grid for ConstantList.cityId with search and sort, paging, the
 * detail screen with its section tabs, and unknown or unrated guides. Results from the search
 * screen are fed back with receiveResult, and the tests then wait on the grid's adapter to see
 * each reload. Tests that switch the city restore it in finally. Rows are seeded only when absent,
 * so reruns against the same data add no duplicates.
 */
package com.velrorex.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velrorex.AppTest;
import com.velrorex.R;
import com.velrorex.strategy.activity.MyFragmentActivity;
import com.velrorex.strategy.activity.StrategyActivity;
import com.velrorex.strategy.activity.StrategyDetailActivity;
import com.velrorex.strategy.activity.StrategySearchActivity;
import com.velrorex.util.ConstantList;

public class StrategyTest extends AppTest {

	/**
	 * Builds the cell through the adapter, so positions beyond the visible screen can be read.
	 */
	private static String title(GridView grid, int position) {
		View cell = grid.getAdapter().getView(position, null, grid);
		return ((TextView) cell.findViewById(R.id.textView)).getText().toString();
	}

	@Test
	public void guidesOfTheCitySearchedAndSorted() {
		// The grid loads guides for this city id.
		ConstantList.cityId = "40";
		StrategyActivity a = Robolectric.buildActivity(StrategyActivity.class).setup().get();
		final GridView grid = (GridView) a.findViewById(R.id.gridview);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		assertEquals("大连一日游", title(grid, 0));

		a.findViewById(R.id.icon_search).performClick();
		Intent toSearch = shadowOf(a).getNextStartedActivity();
		assertEquals(StrategySearchActivity.class.getName(), toSearch.getComponent().getClassName());
		StrategySearchActivity f = Robolectric.buildActivity(StrategySearchActivity.class, toSearch).setup().get();
		((TextView) f.findViewById(R.id.sousuo_btn_text)).setText("大连");
		f.findViewById(R.id.sort).performClick();
		// Item 2 is 下载次数, which the search screen sends as disType "3".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 下载次数
		assertEquals("下载次数", ((TextView) f.findViewById(R.id.sort_text)).getText().toString());
		f.findViewById(R.id.finsh).performClick();
		Intent result = shadowOf(f).getResultIntent();
		@SuppressWarnings("unchecked")
		Map<String, Object> info = (Map<String, Object>) result.getSerializableExtra("info");
		assertEquals("3", info.get("disType"));
		shadowOf(a).receiveResult(toSearch, Activity.RESULT_OK, result);
		final GridView found = (GridView) a.findViewById(R.id.gridview);
		await(() -> found.getAdapter().getCount() == 2);
		// The two guides matching 大连 are ordered by downloads, most first.
		assertEquals("大连滨海路骑行", title(found, 0)); // most downloads first
		assertEquals("大连一日游", title(found, 1));

		View cell = found.getAdapter().getView(0, null, found);
		found.performItemClick(cell, 0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(StrategyDetailActivity.class.getName(), next.getComponent().getClassName());
		// The tapped guide's id goes on as the strategyId extra.
		assertEquals("3", next.getStringExtra("strategyId"));

		// with the service gone the list says so and the loading box closes
		withServiceGone("ws1", () -> {
			// With the service gone, a fresh list must show the error toast and close its loading
			// dialog.
			Robolectric.buildActivity(StrategyActivity.class).setup();
			await(() -> "数据连接异常！".equals(ShadowToast.getTextOfLatestToast()));
		});
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void guidesPage() throws Exception {
		// The seed runs only if city 42 has no guides, keeping the count at exactly 21.
		if (server.data.where("strategy", "cityId", "42").isEmpty())
			for (int i = 1; i <= 21; i++) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("cityId", "42");
				row.put("title", "攻略" + i);
				server.data.insert("strategy", "strategyId", row);
			}
		ConstantList.cityId = "42";
		try {
			StrategyActivity a = Robolectric.buildActivity(StrategyActivity.class).setup().get();
			final GridView grid = (GridView) a.findViewById(R.id.gridview);
			await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 20);
			// the last cell shows: the next page loads, and the cells change on the main thread only
			scrollForPage(grid);
			await(() -> grid.getAdapter().getCount() == 21);
			assertEquals("攻略21", title(grid, 20));
		} finally {
			// Restores the city the other tests expect.
			ConstantList.cityId = "40";
		}
	}

	@Test
	public void guideDetailOpensItsSectionsInTabs() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategyDetailActivity.class)
				.putExtra("strategyId", "1");
		StrategyDetailActivity a = Robolectric.buildActivity(StrategyDetailActivity.class, intent).setup().get();
		final TextView title = (TextView) a.findViewById(R.id.title);
		await(() -> title.getText().length() > 0);
		assertEquals("大连一日游", title.getText().toString());
		// The update time is shown by date only.
		assertEquals("更新时间：2014-03-01", ((TextView) a.findViewById(R.id.updateTime)).getText().toString());
		assertEquals(4.5f, ((RatingBar) a.findViewById(R.id.level)).getRating(), 0.01);

		a.findViewById(R.id.reason).performClick();
		Intent tabs = shadowOf(a).getNextStartedActivity();
		assertEquals(MyFragmentActivity.class.getName(), tabs.getComponent().getClassName());
		MyFragmentActivity m = Robolectric.buildActivity(MyFragmentActivity.class, tabs).setup().get();
		// The reason link opens the tab screen at section 1.
		assertEquals(1, ((ViewPager) m.findViewById(R.id.mViewPager)).getCurrentItem());
		assertEquals("大连一日游的推荐理由", ((TextView) page(m, 1).findViewById(R.id.textView)).getText().toString());
		// recreate rebuilds the activity, so the section page must survive the rebuild.
		ActivityController<MyFragmentActivity> turned = Robolectric.buildActivity(MyFragmentActivity.class, tabs)
				.setup().recreate();
		assertEquals("大连一日游的推荐理由", ((TextView) page(turned.get(), 1).findViewById(R.id.textView)).getText().toString());

		a.findViewById(R.id.guideMapUrl).performClick();
		m = Robolectric.buildActivity(MyFragmentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// The guide-map link opens at section 5, whose picture is fetched from the server.
		assertEquals(5, ((ViewPager) m.findViewById(R.id.mViewPager)).getCurrentItem());
		final ImageView map = (ImageView) page(m, 5).findViewById(R.id.imageView1);
		await(() -> map.getDrawable() != null); // the guide map picture, fetched from the server
		assertNotNull(map.getDrawable());

		// a guide not yet rated shows with no stars
		if (server.data.find("strategy", "strategyId", "unrated") == null) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("strategyId", "unrated");
			row.put("cityId", "43");
			row.put("title", "未评级攻略");
			server.data.insert("strategy", "strategyId", row);
		}
		// Reuses the intent with its strategyId replaced by "unrated".
		a = Robolectric.buildActivity(StrategyDetailActivity.class, intent.putExtra("strategyId", "unrated")).setup().get();
		final TextView unrated = (TextView) a.findViewById(R.id.title);
		await(() -> unrated.getText().length() > 0);
		assertEquals("未评级攻略", unrated.getText().toString());
		assertEquals(0f, ((RatingBar) a.findViewById(R.id.level)).getRating(), 0.01);
	}

	/**
	 * Finds a pager page by the tag FragmentPagerAdapter gives its fragments,
	 * "android:switcher:<pager id>:<position>". The page must already be attached, or the lookup
	 * returns null.
	 */
	private static View page(MyFragmentActivity m, int position) {
		return m.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPager + ":" + position)
				.getView();
	}

	@Test
	public void unknownGuideSaysSo() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StrategyDetailActivity.class)
				.putExtra("strategyId", "99");
		StrategyDetailActivity a = Robolectric.buildActivity(StrategyDetailActivity.class, intent).setup().get();
		// An unknown id shows a toast and closes the loading dialog.
		await(() -> "没有查询到数据！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading box closes
		a.findViewById(R.id.reason).performClick();
		// With no guide loaded, the section links start nothing.
		assertNull(shadowOf(a).getNextStartedActivity()); // no guide, no sections to open
	}
}
