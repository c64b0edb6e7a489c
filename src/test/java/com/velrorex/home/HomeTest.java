/*
 * Robolectric tests of the home screen and the screens it opens: the splash hand-off, the tile
 * targets, locating or choosing a city, the advert pager, the update offer, auto login, the share
 * invitation, the recommend page and leaving with the back key. The static helpers tap, home, next
 * and text are shared by all tests and by other test classes. Cities, user and attendance live in
 * static ConstantList fields that the tests read and change, so the @Before method puts them back
 * to a known start. Server replies and location come from the AppTest base through server,
 * setLocation and await.
 */
package com.velrorex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.velrorex.AppTest;
import com.velrorex.R;
import com.velrorex.city.activity.CityActivity;
import com.velrorex.combination.activity.CombinationActivity;
import com.velrorex.gpscircume.activity.MapActivity;
import com.velrorex.home.activity.HomeActivity;
import com.velrorex.home.activity.HomeCityListActivity;
import com.velrorex.home.activity.HomeIndexActivity;
import com.velrorex.home.activity.HomePicInfoActivity;
import com.velrorex.home.activity.ShareAppActivity;
import com.velrorex.main.activity.MainListActivity;
import com.velrorex.recommend.RecommendActivity;
import com.velrorex.strategy.activity.StrategyActivity;
import com.velrorex.tourist.activity.LoginActivity;
import com.velrorex.touristadmin.activity.TouristAdminActivity;
import com.velrorex.travelnotes.activity.TravelNotesActivity;
import com.velrorex.util.ConstantList;
import com.velrorex.util.VelrorexSQLiteHelper;

public class HomeTest extends AppTest {

	/**
	 * Tests such as the location and city-choice ones leave ConstantList.cityId at "41", so each
	 * test starts again from Dalian, id "40", with no logged-in user.
	 */
	@Before
	public void dalian() {
		ConstantList.cityId = "40";
		ConstantList.cityName = "大连";
		ConstantList.user = null;
	}

	/** A press and release on a tile (the tiles react to touch, not to clicks). */
	static void tap(View v) {
		// The press comes before the release so that a listener acting on the release sees a whole
		// gesture; position and times are all zero because only the pair of actions matters.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	static HomeActivity home() {
		// setup() takes the activity through create, start and resume, so its first requests are
		// already under way when it is returned.
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	static Intent next(final Activity a) {
		// A one-element array lets the lambda keep the intent it found. getNextStartedActivity
		// removes the intent it returns, so each call yields the next start in order, and a second
		// call for the same tap would not see it.
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
		return next[0];
	}

	/**
	 * The cast expects the id to name a TextView; any other view fails with a ClassCastException.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void splashOpensHomeWithItsTiles() {
		HomeIndexActivity splash = Robolectric.buildActivity(HomeIndexActivity.class).setup().get();
		// The splash starts home on its own schedule, so the intent is awaited instead of read at
		// once.
		Intent intent = next(splash);
		assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Home is built with the splash's own intent, so it starts as it would in the app.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
		// In Dalian slot 9 is the tourist-office tile and slot 12 is share; the test for another
		// city expects share in slot 9 and slot 12 empty.
		assertEquals("旅游局窗口", text(home, R.id.textview9));
		assertEquals("分享", text(home, R.id.textview12));
		// Each pair is a tile id and the activity its tap must start. Because next consumes one
		// started intent per call, the loop checks each tap against its own start.
		Object[][] tiles = { { R.id.home_1, CombinationActivity.class }, { R.id.home_2, StrategyActivity.class },
				{ R.id.home_3, TravelNotesActivity.class }, { R.id.home_4, CityActivity.class },
				{ R.id.home_5, MainListActivity.class }, { R.id.home_6, MapActivity.class },
				{ R.id.home_8, RecommendActivity.class }, { R.id.home_9, TouristAdminActivity.class },
				{ R.id.home_10, LoginActivity.class }, { R.id.home_11, HomeCityListActivity.class },
				{ R.id.home_12, ShareAppActivity.class } };
		for (Object[] t : tiles) {
			tap(home.findViewById((Integer) t[0]));
			assertEquals(((Class<?>) t[1]).getName(), next(home).getComponent().getClassName());
		}
	}

	@Test
	public void locatesTheCityAndRetilesOutsideDalian() {
		// Places the device in Shenyang; the city name given carries the 市 suffix.
		setLocation(123.43, 41.80, "沈阳市");
		HomeActivity home = home();
		// The label is expected to show 沈阳 without the suffix, and the wait ends only once the
		// location reply has been handled.
		await(() -> "沈阳".equals(text(home, R.id.city_name)));
		// The city id moves from the "40" set in @Before to "41".
		assertEquals("41", ConstantList.cityId);
		assertTrue(ShadowToast.showedToast("定位成功"));
		// Outside Dalian share moves to slot 9 and slot 12 is blank, so the tap below on home_9
		// must open the share page, not the tourist office.
		assertEquals("分享", text(home, R.id.textview9));
		assertEquals("", text(home, R.id.textview12));
		tap(home.findViewById(R.id.home_9));
		assertEquals(ShareAppActivity.class.getName(), next(home).getComponent().getClassName());
		// 沈阳 has one advert
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_view_flipper);
		await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
	}

	@Test
	public void advertsFillThePagerAndATapOpensTheDetailPage() {
		setLocation(121.61, 38.91, "大连市");
		HomeActivity home = home();
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_view_flipper);
		// Dalian is served two adverts, and the index strip gets one child per advert, so both
		// counts are 2.
		await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
		assertEquals(2, ((ViewGroup) home.findViewById(R.id.home_switching_pic_index)).getChildCount());
		// Pages are looked up by their URL tag because a pager's child order need not follow page
		// order; if no tag matches, page stays null and the click throws.
		View page = null;
		for (int i = 0; i < pager.getChildCount(); i++)
			if ("http://www.app.example/advert/2.html".equals(pager.getChildAt(i).getTag()))
				page = pager.getChildAt(i);
		page.performClick();
		Intent intent = next(home);
		assertEquals(HomePicInfoActivity.class.getName(), intent.getComponent().getClassName());
		// The detail page is built from the intent the advert click sent, so the URL reaches the
		// WebView through that intent's extras.
		HomePicInfoActivity info = Robolectric.buildActivity(HomePicInfoActivity.class, intent).setup().get();
		WebView web = (WebView) info.findViewById(R.id.webView1);
		assertEquals("http://www.app.example/advert/2.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void newerVersionOffersUpdateAndAnUnsignedPackageIsRefused() {
		// Setting the installed version to 0.9 makes the server's 1.0 newer, so the update dialog
		// appears with V1.0 in its title.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.velrorex").versionName = "0.9";
		// With external storage mounted the update takes the download path instead of stopping
		// before it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HomeActivity home = home();
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("最新版本V1.0更新", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		// The update button starts the download; the package that arrives is refused, which shows
		// as the failure toast, no saved file, no install started and home still open.
		dialog.findViewById(R.id.gengxin).performClick();
		await(() -> ShadowToast.showedToast("下载失败,请重新打开APP更新！"));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "velrorexUpdate/velrorex.apk").exists());
		assertNull(shadowOf(home).getNextStartedActivity());
		assertFalse(home.isFinishing());
	}

	@Test
	public void choosingACityShowsItAndReloadsTheAdverts() {
		HomeActivity home = home();
		tap(home.findViewById(R.id.home_11));
		Intent intent = next(home);
		HomeCityListActivity list = Robolectric.buildActivity(HomeCityListActivity.class, intent).setup().get();
		ViewGroup rows = (ViewGroup) list.findViewById(R.id.home_city_list);
		// The city list is filled from the server with three rows, so the loop waits for all of
		// them before it looks for 沈阳.
		await(() -> rows.getChildCount() == 3);
		for (int i = 0; i < rows.getChildCount(); i++) {
			TextView name = (TextView) rows.getChildAt(i).findViewById(R.id.city_item_name);
			if (name.getText().toString().equals("沈阳"))
				name.performClick();
		}
		// Clicking a name closes the list with result code 202.
		assertTrue(list.isFinishing());
		assertEquals(202, shadowOf(list).getResultCode());
		// Robolectric does not pass results between activities built apart, so the list's result
		// intent is handed to home by hand with the original request intent.
		shadowOf(home).receiveResult(intent, 202, shadowOf(list).getResultIntent());
		assertEquals("沈阳", text(home, R.id.city_name));
		assertEquals("41", ConstantList.cityId);
		ViewPager pager = (ViewPager) home.findViewById(R.id.home_view_flipper);
		await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 1);
	}

	@Test
	public void autoLoginRefreshesAttendanceWithTheDecodedLogin() throws Exception {
		// The password holds @, a space and &, so it only survives if encoding and decoding match.
		String phone = "13900001111", pswd = "p@ss w&rd";
		// The tourist is added only when the phone is not yet on the server, so running again does
		// not add it twice; its attendance status there is "1".
		if (server.data.find("tourist", "cellphone", phone) == null) {
			Map<String, String> t = new LinkedHashMap<String, String>();
			t.put("touristId", "");
			t.put("cellphone", phone);
			t.put("pswd", pswd);
			t.put("atdSts", "1");
			t.put("verifySts", "1");
			server.data.insert("tourist", "touristId", t);
		}
		VelrorexSQLiteHelper helper = new VelrorexSQLiteHelper(RuntimeEnvironment.getApplication(), null, null, 1);
		SQLiteDatabase db = helper.getWritableDatabase();
		ContentValues cv = new ContentValues();
		// Stored URL-encoded: "p@ss w&rd" becomes "p%40ss+w%26rd", which home has to decode before
		// it logs in.
		cv.put("lgOpcode", URLEncoder.encode(phone, "UTF-8"));
		cv.put("password", URLEncoder.encode(pswd, "UTF-8"));
		db.insert("Tourist", "", cv);
		helper.AutoLogin(db, "1");
		// Attendance is forced to "0" so the wait below can only pass once home has logged in and
		// copied the server's "1".
		ConstantList.atdSts = "0";
		home();
		await(() -> "1".equals(ConstantList.atdSts));
	}

	@Test
	public void shareSendsTheInvitationAndShowsTheServersMessage() {
		ShareAppActivity share = Robolectric.buildActivity(ShareAppActivity.class).setup().get();
		EditText phone = (EditText) share.findViewById(R.id.inputText);
		View send = share.findViewById(R.id.setbutton);
		send.performClick();
		// The empty-number check answers at once, so this toast is asserted without waiting.
		assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
		phone.setText("12345");
		send.performClick();
		// The malformed number keeps its text in the box so the user can correct it.
		await(() -> "手机号码格式不正确！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("12345", phone.getText().toString());
		phone.setText("13812345678");
		send.performClick();
		// On success the box is cleared and the invitation is kept on the server under the phone
		// number.
		await(() -> "分享成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", phone.getText().toString());
		assertNotNull(server.data.find("shareApp", "cellphone", "13812345678"));
	}

	@Test
	public void recommendTileOpensTheRecommendPage() {
		HomeActivity home = home();
		tap(home.findViewById(R.id.home_8));
		RecommendActivity page = Robolectric.buildActivity(RecommendActivity.class, next(home)).setup().get();
		WebView web = (WebView) page.findViewById(R.id.recommand_web_view);
		// The recommend page loads the site's root address.
		assertEquals("http://www.app.example", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backTwiceLeavesTheApp() {
		HomeActivity home = home();
		// The same down event serves for both presses.
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		// No time passes between the presses, so the second one falls inside the window the first
		// one opened and home finishes.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(home.isFinishing());
	}
}
