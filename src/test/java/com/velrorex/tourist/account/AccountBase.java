package com.velrorex.tourist.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velrorex.AppTest;
import com.velrorex.tourist.dao.LoginVelrorexDao;
import com.velrorex.tourist.vo.LoginUser;
import com.velrorex.util.ConstantList;

/** Helpers of the member account tests. */
abstract class AccountBase extends AppTest {

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		ShadowToast.reset();
		return Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls)
				: intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/** Logs the member in through the app's login DAO (the server checks the password). */
	static LoginUser login(String phone, String pswd) throws Exception {
		ConstantList.user = new LoginVelrorexDao().getObject(phone, pswd);
		assertEquals(0, ConstantList.user.getResult().getCode());
		return ConstantList.user;
	}

	/** The verify code the server "sent" to the phone (its log stands in for the SMS). */
	static String smsCode(String phone) {
		return server.data.find("verifyCode", "cellphone", phone).get("code");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static void awaitToast(final String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	/** Waits for the activity that the screen starts, and checks which one it is. */
	static Intent next(final Activity a, Class<?> expected) {
		final Intent[] started = new Intent[1];
		await(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
		assertEquals(expected.getName(), started[0].getComponent().getClassName());
		return started[0];
	}

	/** A finger lifted on the view (rows that act on touch, not on click). */
	static void touch(View v) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	static ListView list(Activity a, int id, final int count) {
		final ListView lv = (ListView) a.findViewById(id);
		await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
		return lv;
	}

	static View row(ListView lv, int position) {
		View row = lv.getAdapter().getView(position, null, lv);
		assertNotNull(row);
		return row;
	}

	/** Scrolls to the last row, which makes the list ask for its next page (see scrollForPage). */
	static void scrollToEnd(ListView lv) throws InterruptedException {
		scrollForPage(lv);
	}
}
