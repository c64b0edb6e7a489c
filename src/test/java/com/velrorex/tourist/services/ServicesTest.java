/*
 * Holds the steps the member-service tests share: who is logged in, starting screens and following
 * the Intents they launch, handing results back, reading list rows and toasts, seeding long tables
 * and answering camera requests. A @Before hook logs in member 1001 for each test, and loginPager
 * switches to member 1002, whose seeded rows fill more than one page.
 */
package com.velrorex.tourist.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velrorex.AppTest;
import com.velrorex.tourist.vo.LoginUser;
import com.velrorex.util.ConstantList;

/** Steps the member services tests share: the logged-in member, screens, results, list rows, paging. */
public abstract class ServicesTest extends AppTest {

	/** Member 1001 (张三) has the data file's records. */
	@Before
	public void login() {
		// Runs before each test, so every test starts as member 1001 unless it calls loginPager.
		login("1001", "13800000001");
	}

	/**
	 * Stores a new LoginUser, with only the id and cellphone set, in the static ConstantList.user,
	 * replacing any member set before.
	 */
	static void login(String touristId, String cellphone) {
		LoginUser user = new LoginUser();
		user.setTouristId(touristId);
		user.setCellphone(cellphone);
		ConstantList.user = user;
	}

	/** Member 1002 (李四), who is given long lists by {@link #seed}. */
	static void loginPager() {
		login("1002", "13800000002");
	}

	/**
	 * setup takes the activity through create, start and resume. Idling the main looper afterwards
	 * runs work the screen posted before the activity is returned.
	 */
	static <T extends Activity> T start(Class<T> c, Intent intent) {
		T a = Robolectric.buildActivity(c, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return a;
	}

	static <T extends Activity> T start(Class<T> c) {
		return start(c, new Intent());
	}

	static Intent next(Activity from, Class<? extends Activity> c) {
		// getNextStartedActivity takes the Intent out of the shadow's queue, so each started
		// screen is checked once. If none was started, next is null and the assertion line throws.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), next.getComponent().getClassName());
		return next;
	}

	static <T extends Activity> T follow(Activity from, Class<T> c) {
		return start(c, next(from, c));
	}

	static void giveBack(Activity from, Intent request, Activity to) {
		// Delivers to's result code and data to from as the answer to request. request must be the
		// Intent that from started.
		shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	static ListView rows(Activity a, int listId, final int count) {
		final ListView list = (ListView) a.findViewById(listId);
		// Waits for an exact count, so a list with more rows than expected keeps the wait going.
		await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
		return list;
	}

	static View row(ListView list, int position) {
		// Passing a null convertView builds a new view for the position, whatever is on screen.
		return list.getAdapter().getView(position, null, list);
	}

	static void clickRow(ListView list, int position) {
		// The position also serves as the item id.
		list.performItemClick(row(list, position), position, position);
	}

	/** Binds row `position` into another row's view (as the list does when it recycles) and clicks it. */
	static void clickRecycled(ListView list, int position, int from) {
		list.performItemClick(list.getAdapter().getView(position, row(list, from), list), position, position);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		// Searches the whole window, including views outside the content layout.
		return text(a.getWindow().getDecorView(), id);
	}

	static String toast() {
		// Returns the latest toast of the test, so an older toast's text stays until a new one
		// replaces it.
		return ShadowToast.getTextOfLatestToast();
	}

	static void touchUp(View v) {
		// Sends a bare ACTION_UP at (0, 0) with zero times and no preceding down event.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
	}

	/** Gives member 1002 25 rows in the table (once): field=value pairs, "#" replaced by the row number. */
	static void seed(String table, String idField, String... fields) {
		// Any existing row for member 1002 stops the seeding, so each table is filled once and a
		// partly filled table is left as it is.
		if (!server.data.where(table, "touristId", "1002").isEmpty())
			return;
		// Twenty-five rows fill one 20-row page plus 5. With i = 7, a template such as "资源#" gives
		// "资源7".
		for (int i = 1; i <= 25; i++) {
			Map<String, String> row = new LinkedHashMap<String, String>();
			row.put(idField, "");
			row.put("touristId", "1002");
			// Fields are read as name, value pairs. An odd count makes fields[f + 1] go past the
			// end.
			for (int f = 0; f < fields.length; f += 2)
				row.put(fields[f], fields[f + 1].replace("#", String.valueOf(i)));
			server.data.insert(table, idField, row);
		}
	}

	/** Answers the camera request the view starts: writes a photo where the screen asked for it. */
	static void takePhoto(Activity a, View camera) throws Exception {
		camera.performClick();
		Intent request = shadowOf(a).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
		// Writes the photo at the path given in EXTRA_OUTPUT, creating its folders first.
		File file = new File(((Uri) request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		file.getParentFile().mkdirs();
		Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		FileOutputStream out = new FileOutputStream(file);
		photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// RESULT_OK with no data, so the screen reads the photo from the file it asked for.
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, null);
	}
}
