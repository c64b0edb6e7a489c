/*
 * Exercises the travel-notes list for the city in ConstantList.cityName, its search screen with
 * the sort picker, and the page that reads one note, all against the test server. Robolectric
 * builds each activity on its own, so search passes every result back by hand with receiveResult,
 * the way the platform would return it. The list view is kept across searches, and the tests wait
 * on its adapter count and first title to see each reload. The paging test switches the city and
 * restores it in finally.
 */
package com.velrorex.main;

import static com.velrorex.main.SpotTest.click;
import static com.velrorex.main.SpotTest.clickRow;
import static com.velrorex.main.SpotTest.list;
import static com.velrorex.main.SpotTest.scrollToEnd;
import static com.velrorex.main.SpotTest.start;
import static com.velrorex.main.SpotTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.velrorex.AppTest;
import com.velrorex.R;
import com.velrorex.travelnotes.activity.AppTravelUrlActivity;
import com.velrorex.travelnotes.activity.TravelNotesActivity;
import com.velrorex.travelnotes.activity.TravelNotesSearchActivity;
import com.velrorex.travelnotes.activity.TravelNotesSearchItemActivity;
import com.velrorex.util.ConstantList;

/** Travel notes of the city: list, search and sort, and reading one. */
public class TravelNotesTest extends AppTest {

	/** Searches from the notes list for a title with a sort row (1..4) picked, and returns the result. */
	static void search(TravelNotesActivity a, String title, int sortRow) {
		// Chain: notes list → search screen → sort picker. The picker's result goes back to the
		// search screen, and the search screen's result goes back to the notes list, which then
		// reloads.
		Intent in = click(a, R.id.icon_search);
		TravelNotesSearchActivity s = start(TravelNotesSearchActivity.class, in);
		((EditText) s.findViewById(R.id.sousuo_btn_text)).setText(title);
		Intent sortIn = click(s, R.id.sort);
		TravelNotesSearchItemActivity item = start(TravelNotesSearchItemActivity.class, sortIn);
		// sortRow 1..4 picks lay1..lay4; any other value throws ArrayIndexOutOfBoundsException.
		item.findViewById(new int[] { R.id.lay1, R.id.lay2, R.id.lay3, R.id.lay4 }[sortRow - 1]).performClick();
		assertTrue(item.isFinishing());
		shadowOf(s).receiveResult(sortIn, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
		s.findViewById(R.id.finsh).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
		// The list reloads only after it receives this result.
		shadowOf(a).receiveResult(in, Activity.RESULT_OK, shadowOf(s).getResultIntent());
	}

	static String first(ListView lv) {
		return text(lv.getAdapter().getView(0, null, lv), R.id.title);
	}

	@Test
	public void notesOfTheCitySearchSortAndRead() {
		ConstantList.cityName = "大连";
		TravelNotesActivity a = Robolectric.buildActivity(TravelNotesActivity.class).setup().get();
		// Only the notes of 大连 that have passed review are listed.
		final ListView lv = list(a, R.id.travel_list_view, 3); // reviewed notes of 大连
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("旅顺三日游", text(row, R.id.title)); // official recommendation first
		assertEquals("作者：小鱼", text(row, R.id.touristName));

		// "日游" matches two titles, and sort row 4 orders them by likes.
		search(a, "日游", 4);
		await(() -> lv.getAdapter().getCount() == 2 && first(lv).equals("滨海路骑行一日游")); // most likes first
		Intent read = clickRow(a, lv, 0);
		// The travelId extra carries a full URL on the server's base, not a bare id, and the page
		// loads it as is.
		assertEquals(server.base() + "/travelnote/1", read.getStringExtra("travelId"));
		AppTravelUrlActivity page = start(AppTravelUrlActivity.class, read);
		WebView web = (WebView) page.findViewById(R.id.web_view);
		assertEquals(server.base() + "/travelnote/1", shadowOf(web).getLastLoadedUrl());
		page.findViewById(R.id.leftBtn).performClick();
		assertTrue(page.isFinishing());

		// A title that matches nothing empties the list and shows a toast.
		search(a, "无此游记", 1); // no note matches: an empty list
		await(() -> lv.getAdapter().getCount() == 0);
		assertEquals("没有相关数据！", ShadowToast.getTextOfLatestToast());

		// with the service gone a search says so and closes the loading box
		withServiceGone("ws1", () -> {
			search(a, "日游", 1);
			await(() -> "数据连接异常！".equals(ShadowToast.getTextOfLatestToast()));
		});
		// The error path must also dismiss the loading dialog.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void notesPageByTwentyAndASearchStartsAtPageOne() throws InterruptedException {
		// Twenty-one reviewed notes in 海城 with rising dates and recommend values 1 to 21, one more
		// than a page holds.
		for (int i = 1; i <= 21; i++) {
			Map<String, String> t = new LinkedHashMap<String, String>();
			t.put("travelId", "");
			t.put("touristId", "2");
			t.put("touristName", "小鱼");
			t.put("title", "海城游记" + i);
			t.put("creTime", String.format("2014-10-%02d 10:00:00", i));
			t.put("chkSts", "1");
			t.put("cityName", "海城");
			t.put("recommend", String.valueOf(i));
			server.data.insert("travel", "travelId", t);
		}
		ConstantList.cityName = "海城";
		try {
			TravelNotesActivity a = Robolectric.buildActivity(TravelNotesActivity.class).setup().get();
			final ListView lv = list(a, R.id.travel_list_view, 20);
			scrollToEnd(lv, 21);
			assertEquals("海城游记1", text(lv.getAdapter().getView(20, null, lv), R.id.title));

			// An empty title with sort row 2, newest first, must load page 1 again: 20 rows led by
			// 海城游记21, not the 21 rows from before.
			search(a, "", 2); // newest first, from page 1 again
			await(() -> lv.getAdapter().getCount() == 20 && first(lv).equals("海城游记21"));
		} finally {
			// Restores the city the other tests expect.
			ConstantList.cityName = "大连";
		}
	}
}
