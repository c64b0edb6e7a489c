/*
 * Drives the city screens against the in-process server. It covers a city's theme tabs, a theme's
 * preview of five places or specialties, the full paged lists with their search form, and a
 * specialty's detail and places. Each test builds activities through Robolectric, waits on the
 * main looper for background fetches with await, then checks the rows and the intents that clicks
 * start. The server's data lives for the whole class, so tests that add rows first check whether
 * an earlier test already added them.
 */
package com.velrorex.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velrorex.AppTest;
import com.velrorex.R;
import com.velrorex.city.activity.CityActivity;
import com.velrorex.city.activity.CityOneActivity;
import com.velrorex.city.activity.CityOneSearchActivity;
import com.velrorex.city.activity.CityThemeSpecialtyListActivity;
import com.velrorex.city.activity.CityThemeTourListActivity;
import com.velrorex.city.activity.SpecialtyDetailListActivity;
import com.velrorex.city.activity.SpecialtyDetilActivity;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.util.ConstantList;

public class CityTest extends AppTest {

	/**
	 * Builds, creates, starts and resumes the screen with one string extra, as another screen
	 * would open it.
	 */
	private static <T extends Activity> T start(Class<T> cls, String key, String value) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, value);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Waits for exactly count rows, so a count of 0 waits for an empty adapter rather than a
	 * missing one.
	 */
	private static ListView list(Activity a, int id, final int count) {
		final ListView lv = (ListView) a.findViewById(id);
		await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
		return lv;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Clicks a list row as the user would and returns the activity it started. */
	private static Intent clickRow(Activity a, ListView lv, int position) {
		// A fresh row view is built for the click, with no convert view, as the list would show
		// it.
		View row = lv.getAdapter().getView(position, null, lv);
		lv.performItemClick(row, position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Returns null when the click opened no screen; getNextStartedActivity also removes the intent
	 * from the queue.
	 */
	private static Intent click(Activity a, View v) {
		v.performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void themesOfTheCityByTab() {
		// The city screen is opened without extras; the city comes from this static field.
		ConstantList.cityId = "40";
		CityActivity a = Robolectric.buildActivity(CityActivity.class).setup().get();
		RadioGroup tabs = (RadioGroup) a.findViewById(R.id.rg_nav_content);
		assertEquals(5, tabs.getChildCount());
		// The first tab is shown on opening, with two themes in this city.
		ListView lv = list(a, R.id.city_list_view, 2);
		assertEquals("城市漫步", text(lv.getAdapter().getView(0, null, lv), R.id.cityexperience));

		tabs.getChildAt(2).performClick(); // 吃什么
		lv = list(a, R.id.city_list_view, 1);
		assertEquals("大连海味", text(lv.getAdapter().getView(0, null, lv), R.id.cityexperience));
		tabs.getChildAt(1).performClick(); // 玩什么: none in this city
		lv = list(a, R.id.city_list_view, 0);
		// An empty answer leaves an empty adapter and a toast, rather than no adapter at all.
		assertEquals("没有查询到数据！", ShadowToast.getTextOfLatestToast());

		tabs.getChildAt(0).performClick();
		lv = list(a, R.id.city_list_view, 2);
		// Row 1 of the first tab is the theme with id 2, and its id travels as the themeId extra.
		Intent next = clickRow(a, lv, 1);
		assertEquals(CityOneActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("themeId"));
	}

	@Test
	public void aTabLeftWhileItLoadsShowsNothingUnderTheNext() throws Exception {
		ConstantList.cityId = "40";
		CityActivity a;
		// Threads alive now are remembered, so joinWorkers later waits only for the fetches this
		// test starts.
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		synchronized (server.data) { // the first tab's fetch waits at the server
			a = Robolectric.buildActivity(CityActivity.class).setup().get();
			await(() -> Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.BLOCKED)); // it does
			// Tab 2's fetch goes to an address that answers nothing, so it fails while the first
			// tab's fetch is still held.
			withServiceGone("ws1", () -> {
				((RadioGroup) a.findViewById(R.id.rg_nav_content)).getChildAt(2).performClick(); // 吃什么, which fails
				await(() -> "数据连接异常！".equals(ShadowToast.getTextOfLatestToast()));
			});
		}
		// Leaving the synchronized block lets the first fetch finish. Joining its thread and
		// idling the looper delivers its late reply before the check.
		joinWorkers(before);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(((ListView) a.findViewById(R.id.city_list_view)).getAdapter()); // not the first tab's rows
	}

	@Test
	public void oneThemeShowsFiveToursOrSpecialties() {
		// Theme 1 is a theme of places and theme 3 below is a theme of specialties; both previews
		// show five rows plus a 查看更多 row.
		CityOneActivity a = start(CityOneActivity.class, "themeId", "1");
		final LinearLayout rows = (LinearLayout) a.findViewById(R.id.listlayout);
		await(() -> rows.getChildCount() == 6); // five places and 查看更多
		assertEquals("城市漫步", ((TextView) a.findViewById(R.id.introText)).getText().toString());
		assertEquals("中山广场", text(rows.getChildAt(0), R.id.name));
		assertEquals("51元", text(rows.getChildAt(0), R.id.lowestPrice));
		assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.lowestPrice).getVisibility()); // not bookable
		TextView more = (TextView) a.findViewById(R.id.moreText);
		// The 详情 link toggles between expanded and collapsed, and its text changes each time.
		more.performClick();
		assertEquals("收起", more.getText().toString());
		more.performClick();
		assertEquals("详情", more.getText().toString());

		// Row 0 is 中山广场 with tourId 31, which opens the place's own screen.
		Intent next = click(a, rows.getChildAt(0));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("31", next.getStringExtra("tourId"));
		// The last row (index 5) opens the full list for the same theme, and this preview closes
		// itself.
		next = click(a, rows.getChildAt(5));
		assertEquals(CityThemeTourListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("themeId"));
		assertTrue(a.isFinishing());

		CityOneActivity s = start(CityOneActivity.class, "themeId", "3");
		final LinearLayout srows = (LinearLayout) s.findViewById(R.id.listlayout);
		await(() -> srows.getChildCount() == 6);
		// Specialty rows show their synopsis where place rows show a price.
		assertEquals("鲅鱼饺子的简介", text(srows.getChildAt(0), R.id.synopsis));
		next = click(s, srows.getChildAt(1));
		assertEquals(SpecialtyDetilActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("specialtyId"));
		next = click(s, srows.getChildAt(5));
		assertEquals(CityThemeSpecialtyListActivity.class.getName(), next.getComponent().getClassName());
	}

	/**
	 * The search form hands back its choices as a serializable map under "info".
	 */
	@SuppressWarnings("unchecked")
	private static Map<String, String> info(Intent result) {
		return (Map<String, String>) result.getSerializableExtra("info");
	}

	@Test
	public void themeTourListPagesAndSearches() throws Exception {
		CityThemeTourListActivity a = start(CityThemeTourListActivity.class, "themeId", "1");
		ListView lv = list(a, R.id.listView1, 20);
		// Row 1 is a place that cannot be booked, so its price is hidden.
		View notBookable = lv.getAdapter().getView(1, null, lv);
		assertEquals(View.INVISIBLE, notBookable.findViewById(R.id.lowestPrice).getVisibility());
		View bookable = lv.getAdapter().getView(0, notBookable, lv); // a recycled row shows the price again
		assertEquals(View.VISIBLE, bookable.findViewById(R.id.lowestPrice).getVisibility());
		assertEquals(View.VISIBLE, bookable.findViewById(R.id.textView7).getVisibility());
		scrollForPage(lv); // the last row shows: the next page loads
		// Theme 1 has 21 places, so the second page adds one row to the first 20.
		lv = list(a, R.id.listView1, 21);
		assertEquals("景点21", text(lv.getAdapter().getView(20, null, lv), R.id.name));

		Intent toSearch = click(a, a.findViewById(R.id.findBtn));
		assertEquals(CityOneSearchActivity.class.getName(), toSearch.getComponent().getClassName());
		CityOneSearchActivity f = Robolectric.buildActivity(CityOneSearchActivity.class, toSearch).setup().get();
		// The booking switch is offered for places, unlike specialties below.
		assertEquals(View.VISIBLE, f.findViewById(R.id.ticket_bookSts_layout).getVisibility());
		f.findViewById(R.id.finsh).performClick(); // switch untouched: off, as the list's own ""
		assertEquals("", info(shadowOf(f).getResultIntent()).get("bookSts"));

		f = Robolectric.buildActivity(CityOneSearchActivity.class, toSearch).setup().get();
		((TextView) f.findViewById(R.id.input_context)).setText("广场");
		f.findViewById(R.id.ticket_bookSts_image).performClick(); // on
		f.findViewById(R.id.finsh).performClick();
		Intent result = shadowOf(f).getResultIntent();
		assertEquals("1", info(result).get("bookSts"));
		assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
		// Feeding the form's result back makes the list search again from page one, so only the
		// one matching place remains.
		shadowOf(a).receiveResult(toSearch, Activity.RESULT_OK, result);
		lv = list(a, R.id.listView1, 1); // from page 1 again
		assertEquals("中山广场", text(lv.getAdapter().getView(0, null, lv), R.id.name));
		Intent next = clickRow(a, lv, 0);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("31", next.getStringExtra("tourId"));

		// the search form reopens with that choice; reset turns it all off
		f = Robolectric.buildActivity(CityOneSearchActivity.class, click(a, a.findViewById(R.id.findBtn))).setup()
				.get();
		assertEquals("广场", ((TextView) f.findViewById(R.id.input_context)).getText().toString());
		f.findViewById(R.id.reset).performClick();
		f.findViewById(R.id.finsh).performClick();
		assertEquals("", info(shadowOf(f).getResultIntent()).get("name"));
		assertEquals("", info(shadowOf(f).getResultIntent()).get("bookSts"));
	}

	@Test
	public void themeSpecialtyListSearchesByName() throws Exception {
		CityThemeSpecialtyListActivity a = start(CityThemeSpecialtyListActivity.class, "themeId", "3");
		ListView lv = list(a, R.id.listView1, 6);
		Intent toSearch = click(a, a.findViewById(R.id.findBtn));
		CityOneSearchActivity f = Robolectric.buildActivity(CityOneSearchActivity.class, toSearch).setup().get();
		// Specialty lists have no booking switch, and their search result carries no bookSts key
		// at all.
		assertEquals(View.GONE, f.findViewById(R.id.ticket_bookSts_layout).getVisibility());
		((TextView) f.findViewById(R.id.input_context)).setText("饺子");
		f.findViewById(R.id.finsh).performClick();
		Intent result = shadowOf(f).getResultIntent();
		assertFalse(info(result).containsKey("bookSts"));
		shadowOf(a).receiveResult(toSearch, Activity.RESULT_OK, result);
		// Only 鲅鱼饺子 matches the keyword 饺子.
		lv = list(a, R.id.listView1, 1);
		assertEquals("鲅鱼饺子", text(lv.getAdapter().getView(0, null, lv), R.id.name));
		Intent next = clickRow(a, lv, 0);
		assertEquals(SpecialtyDetilActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("specialtyId"));

		// a theme of 21 specialties pages
		if (server.data.where("specialty", "themeId", "9").isEmpty())
			for (int i = 1; i <= 21; i++) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("themeId", "9");
				row.put("name", "特产" + i);
				// Names run from 特产1 to 特产21, so row index 20 after paging is 特产21.
				server.data.insert("specialty", "specialtyId", row);
			}
		a = start(CityThemeSpecialtyListActivity.class, "themeId", "9");
		// Twenty rows fill the first page, and scrolling fetches the 21st.
		scrollForPage(list(a, R.id.listView1, 20));
		lv = list(a, R.id.listView1, 21);
		assertEquals("特产21", text(lv.getAdapter().getView(20, null, lv), R.id.name));
	}

	@Test
	public void specialtyDetailAndAllItsPlaces() throws Exception {
		SpecialtyDetilActivity a = start(SpecialtyDetilActivity.class, "specialtyId", "1");
		final LinearLayout rows = (LinearLayout) a.findViewById(R.id.listlayout);
		// Five places where the specialty is found, plus the row that opens them all.
		await(() -> rows.getChildCount() == 6);
		assertEquals("鲅鱼饺子", ((TextView) a.findViewById(R.id.introText)).getText().toString());
		assertEquals("041188000031", text(rows.getChildAt(0), R.id.synopsis)); // a place shows its phone
		Intent next = click(a, rows.getChildAt(2));
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("33", next.getStringExtra("tourId"));
		next = click(a, rows.getChildAt(5));
		assertEquals(SpecialtyDetailListActivity.class.getName(), next.getComponent().getClassName());

		SpecialtyDetailListActivity all = Robolectric.buildActivity(SpecialtyDetailListActivity.class, next).setup()
				.get();
		// The full list shows all six places; the sixth, 景点06, has tourId 36.
		ListView lv = list(all, R.id.listView1, 6);
		assertEquals("景点06", text(lv.getAdapter().getView(5, null, lv), R.id.name));
		next = clickRow(all, lv, 5);
		assertEquals("36", next.getStringExtra("tourId"));

		// a specialty found at the 21 places of theme 1 pages
		if (server.data.where("specialtyTour", "specialtyId", "9").isEmpty())
			for (Map<String, String> link : server.data.where("themeTour", "themeId", "1")) {
				Map<String, String> row = new HashMap<String, String>();
				row.put("specialtyId", "9");
				row.put("tourId", link.get("tourId"));
				server.data.insert("specialtyTour", "tourId", row);
			}
		all = start(SpecialtyDetailListActivity.class, "specialtyId", "9");
		// As with specialties, 20 rows come first and the 21st arrives after scrolling.
		scrollForPage(list(all, R.id.listView1, 20));
		lv = list(all, R.id.listView1, 21);
		assertEquals("景点21", text(lv.getAdapter().getView(20, null, lv), R.id.name));
	}
}
