/*
 * Drives the scenic-spot screens under Robolectric against the test server's data. Each test
 * builds activities from intents, waits for their asynchronous loads, then checks the rendered
 * rows and tabs and the intents each tap starts. The static helpers start, list, text, clickRow,
 * click and scrollToEnd are also imported by TravelNotesTest, so a change to them affects both
 * files. Several tests read or insert rows in server.data, and the counts they assert rest on that
 * seeded data plus what the test adds.
 */
package com.velrorex.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.velrorex.AppTest;
import com.velrorex.R;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.main.activity.MainCircumListActivity;
import com.velrorex.main.activity.MainListActivity;
import com.velrorex.main.activity.MainReviewActivity;
import com.velrorex.main.activity.MainShowBigImageActivity;
import com.velrorex.main.activity.MainShowSmallImageActivity;
import com.velrorex.main.activity.SaveCommentActivity;
import com.velrorex.main.vo.Tour;
import com.velrorex.tourist.activity.LoginActivity;
import com.velrorex.tourist.vo.LoginUser;
import com.velrorex.util.ConstantList;

/** Scenic spots: nearby list, detail, marks, surroundings, album and reviews. */
public class SpotTest extends AppTest {

	/**
	 * Setting the intent's component to cls means any intent, including one captured with
	 * getNextStartedActivity, can be replayed into the class under test. setup() runs create,
	 * start and resume, so the screen has already begun its loads when this returns.
	 */
	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/**
	 * Shorthand for an intent that carries a single string extra, for example "tourId" with "1".
	 */
	static <T extends Activity> T start(Class<T> cls, String key, String value) {
		return start(cls, new Intent().putExtra(key, value));
	}

	/**
	 * The wait checks for a non-null adapter before the count because the adapter may still be
	 * unset just after setup returns.
	 */
	static ListView list(Activity a, int id, final int count) {
		final ListView lv = (ListView) a.findViewById(id);
		await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
		return lv;
	}

	/**
	 * The view found under id must be a TextView; an id missing from v gives a
	 * NullPointerException here.
	 */
	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/**
	 * The row comes from the adapter instead of the laid-out children, so positions beyond the
	 * visible screen work too. The position is also passed as the row id. The result is the next
	 * started intent, or null if the tap launched nothing.
	 */
	static Intent clickRow(Activity a, AdapterView<?> lv, int position) {
		View row = lv.getAdapter().getView(position, null, lv);
		lv.performItemClick(row, position, position);
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Returns null if the click started no activity.
	 */
	static Intent click(Activity a, int id) {
		a.findViewById(id).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	/** Opens a spot and waits until its reviews have come. */
	static MainActivity spot(String tourId) {
		MainActivity a = start(MainActivity.class, "tourId", tourId);
		// The spot is treated as ready once the latest alert dialog, the loading box, is no longer
		// showing.
		await(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return a;
	}

	/**
	 * Shows a list's last row, so the screen loads its next page, and waits until the list holds
	 * count rows; the page's rows may only change on the main thread.
	 */
	public static void scrollToEnd(final ListView lv, final int count) throws InterruptedException {
		// scrollForPage is inherited from AppTest; the count wait covers the page arriving after
		// the scroll.
		scrollForPage(lv);
		await(() -> lv.getCount() == count);
	}

	static int bg(View v) {
		// Compares backgrounds by the drawable resource they were created from, so a test can
		// assert which icon is set without comparing drawable objects.
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void nearbySpotsNearestFirst() {
		setLocation(121.600, 38.885, "大连");
		MainListActivity a = Robolectric.buildActivity(MainListActivity.class).setup().get();
		ListView lv = list(a, R.id.main_list_view, 3); // 旅顺口 is 30 km away
		View first = lv.getAdapter().getView(0, null, lv);
		assertEquals("星海广场", text(first, R.id.textView1));
		// The expected distance uses the app's own GetShortDistance on the location set above and
		// the first spot's coordinates, so this checks the "距离…米" format and the nearest-first
		// order rather than the distance formula.
		assertEquals("距离" + ConstantList.GetShortDistance(121.6, 38.885, 121.5925, 38.8833) + "米",
				text(first, R.id.textView8));
		assertEquals(View.INVISIBLE, first.findViewById(R.id.textView5).getVisibility()); // not bookable
		// a recycled row of a bookable spot shows its price again
		View second = lv.getAdapter().getView(1, first, lv);
		assertEquals("老虎滩海洋公园", text(second, R.id.textView1));
		assertEquals("220", text(second, R.id.textView5));
		assertEquals(View.VISIBLE, second.findViewById(R.id.textView5).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.textView6).getVisibility());

		Intent next = clickRow(a, lv, 2);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// The third row is spot "3", and its id goes to the detail screen as the tourId extra.
		assertEquals("3", next.getStringExtra("tourId"));
	}

	@Test
	public void spotDetailByIdOrFromCode() {
		MainActivity a = spot("1");
		assertEquals("老虎滩海洋公园", text(a.getWindow().getDecorView(), R.id.main_name));
		assertTrue(text(a.findViewById(R.id.load_view), R.id.main_intro).startsWith("老虎滩海洋公园有极地馆"));
		// Spot "1" is bookable, so the booking view is shown.
		assertEquals(View.VISIBLE, a.findViewById(R.id.yuding).getVisibility());
		// Each tab button replaces the content of load_view, so every tab is read from load_view
		// after its own click.
		a.findViewById(R.id.traffic_btn).performClick();
		assertEquals("乘2路、4路公交到老虎滩站", text(a.findViewById(R.id.load_view), R.id.traffic));
		a.findViewById(R.id.review_btn).performClick();
		View tab = a.findViewById(R.id.load_view);
		assertEquals(4.5f, ((RatingBar) tab.findViewById(R.id.overallScore_ratingBar)).getRating(), 0.01);
		assertEquals("景色：", text(tab, R.id.name1));
		assertEquals("4.5", text(tab, R.id.name1Score));
		View comments = tab.findViewById(R.id.comment_layout);
		assertEquals(View.VISIBLE, comments.getVisibility());
		// The first child found by findViewById(R.id.content) is the newest of the two comments.
		assertEquals(2, ((android.view.ViewGroup) comments).getChildCount());
		assertEquals("人有点多，极地馆排队很久，不过企鹅很可爱。", text(comments, R.id.content)); // newest first
		Intent next = click(a, R.id.dwn_image);
		assertEquals(MainShowSmallImageActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("tourid"));
		// The shadow player must know this data source, or preparing it fails and the play button
		// never changes its label.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.tour-media.example/audio/tour1.mp3"),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		a.findViewById(R.id.play_music).performClick();
		// The label switches to 停止 once playback has started.
		assertEquals("停止", ((TextView) a.findViewById(R.id.play_music)).getText().toString());

		// from the code-entry screen: the spot comes whole and is not fetched
		Tour t = new Tour();
		t.setTourId("2");
		t.setName("星海广场（码）");
		t.setIntro("简介");
		t.setTraffic("");
		t.setPicUrl("");
		t.setAudioUrl("");
		t.setVideoUrl("");
		t.setBookSts("0");
		MainActivity b = start(MainActivity.class, new Intent().putExtra("info", t));
		await(() -> ((TextView) b.findViewById(R.id.main_name)).getText().length() > 0);
		assertEquals("星海广场（码）", text(b.getWindow().getDecorView(), R.id.main_name));
		assertEquals(View.GONE, b.findViewById(R.id.play_music).getVisibility());
		assertEquals(View.GONE, b.findViewById(R.id.yuding).getVisibility());
	}

	@Test
	public void wantToGoStaysMarked() {
		// The wait below reads this same row map again after the click, so it sees the server-side
		// increment of wantGoNum, e.g. from want to want+1.
		Map<String, String> tour = server.data.find("tour", "tourId", "3");
		int want = Integer.parseInt(tour.get("wantGoNum"));
		MainActivity a = spot("3");
		a.findViewById(R.id.wantGo_layout).performClick();
		assertEquals(R.drawable.icon_want_success, bg(a.findViewById(R.id.wantGo_image)));
		await(() -> tour.get("wantGoNum").equals(String.valueOf(want + 1)));

		// Reopening the spot shows the mark from the server. The want-to-go button stays lit and
		// can no longer be tapped, while the been-there button still can.
		MainActivity again = spot("3");
		assertEquals(R.drawable.icon_want_success, bg(again.findViewById(R.id.wantGo_image)));
		assertFalse(again.findViewById(R.id.wantGo_layout).isClickable());
		assertTrue(again.findViewById(R.id.isGo_layout).isClickable());
	}

	@Test
	public void hotelsFoodAndSpotsNearASpot() {
		// queryType "1" selects hotels, hence the 附近酒店 title.
		Intent in = new Intent().putExtra("tourId", "1").putExtra("queryType", "1");
		MainCircumListActivity a = start(MainCircumListActivity.class, in);
		assertEquals("附近酒店", text(a.getWindow().getDecorView(), R.id.main_list_title_name));
		ListView lv = list(a, R.id.main_list_scroll, 2);
		View first = lv.getAdapter().getView(0, null, lv);
		assertEquals("海景客栈", text(first, R.id.textView1));
		// Only the shape of the distance text is checked here, not its value.
		assertTrue(text(first, R.id.textView8).matches("距离\\d+米"));
		assertEquals(View.INVISIBLE, first.findViewById(R.id.textView7).getVisibility());
		// As with spots, a reused row must show the booking view again for a bookable hotel.
		View second = lv.getAdapter().getView(1, first, lv); // recycled row, bookable hotel
		assertEquals(View.VISIBLE, second.findViewById(R.id.textView7).getVisibility());
		Intent next = clickRow(a, lv, 1);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("12", next.getStringExtra("tourId"));
	}

	@Test
	public void albumOpensAtTappedPicture() {
		// This screen takes the lowercase "tourid" key, the same key the detail screen sends.
		MainShowSmallImageActivity a = start(MainShowSmallImageActivity.class, "tourid", "1");
		final GridView grid = (GridView) a.findViewById(R.id.gridView);
		await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3);
		Intent next = clickRow(a, grid, 2);
		// Tapping the third cell passes "2" as pic_Id, and the big viewer opens its pager at item
		// 2 of 3.
		assertEquals("2", next.getStringExtra("pic_Id"));
		MainShowBigImageActivity big = start(MainShowBigImageActivity.class, next);
		final ViewPager pager = (ViewPager) big.findViewById(R.id.adv_pager);
		await(() -> pager.getAdapter() != null);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void reviewsPageByTwenty() throws InterruptedException {
		// Twenty-one comments for spot 4 dated 1 to 21 October. The newest, 点评21, leads the first
		// page of twenty, and the oldest, 点评1, only comes with the second page.
		for (int i = 1; i <= 21; i++) {
			Map<String, String> c = new LinkedHashMap<String, String>();
			c.put("commentId", "");
			c.put("tourId", "4");
			c.put("nickname", "游客");
			c.put("commentTime", String.format("2014-10-%02d 10:00:00", i));
			c.put("consumeDate", "2014-10-1");
			c.put("overallScore", "3");
			c.put("content", "点评" + i);
			server.data.insert("tourComment", "commentId", c);
		}
		MainReviewActivity a = start(MainReviewActivity.class, "tourId", "4");
		ListView lv = list(a, R.id.listView1, 20);
		assertEquals("点评21", text(lv.getAdapter().getView(0, null, lv), R.id.content));
		scrollToEnd(lv, 21);
		assertEquals("点评1", text(lv.getAdapter().getView(20, null, lv), R.id.content));
	}

	@Test
	public void writeReviewAfterLogin() {
		MainActivity spot = spot("2");
		spot.findViewById(R.id.review_btn).performClick();
		// Spot 2 starts with no comments, so the tab shows 暂无评论.
		assertEquals("暂无评论", text(spot.findViewById(R.id.load_view), R.id.moreComment));
		Intent next = click(spot, R.id.setComment);
		assertEquals("2", next.getStringExtra("tourId"));

		// With no user the comment screen starts LoginActivity at once but stays open and still
		// shows the spot's name.
		ConstantList.user = null;
		SaveCommentActivity a = start(SaveCommentActivity.class, next);
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals("星海广场", text(a.getWindow().getDecorView(), R.id.name));

		LoginUser user = new LoginUser();
		user.setTouristId("1");
		// Once logged in, the checks run in order: empty content first, then length. "很好" has only
		// 2 characters, so it gets the more-than-10 message, while the final text passes.
		ConstantList.user = user;
		a.findViewById(R.id.setBtn).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		((RatingBar) a.findViewById(R.id.overallScore)).setRating(4);
		((RatingBar) a.findViewById(R.id.itemScore1)).setRating(3);
		((EditText) a.findViewById(R.id.content)).setText("很好");
		a.findViewById(R.id.setBtn).performClick();
		assertEquals("评论内容必须多于10个字", ShadowToast.getTextOfLatestToast());
		String content = "广场很大，傍晚在海边散步看日落，非常美。";
		((EditText) a.findViewById(R.id.content)).setText(content);
		a.findViewById(R.id.setBtn).performClick();
		// Saving is asynchronous, so the test waits for the screen to finish before reading the
		// thanks toast.
		await(() -> a.isFinishing());
		assertEquals("感谢您的点评，我们会对您的评价进行审核！", ShadowToast.getTextOfLatestToast());
		// The static user is cleared so later tests start logged out.
		ConstantList.user = null;

		MainReviewActivity list = start(MainReviewActivity.class, "tourId", "2");
		ListView lv = list(list, R.id.listView1, 1);
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals(content, text(row, R.id.content));
		assertEquals(4f, ((RatingBar) row.findViewById(R.id.ratingBar1)).getRating(), 0.01);
		// The list row shows the item name without the colon that the detail tab's summary uses.
		assertEquals("景色", text(row, R.id.name1));
		assertEquals("3", text(row, R.id.name1Score));
	}
}
