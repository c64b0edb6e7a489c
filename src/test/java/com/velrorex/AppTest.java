package com.velrorex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.AbsListView;

import com.velrorex.stubserver.StubServer;

/** Base of the app's tests: the in-process stand-in server, the phone's position, and waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static StubServer server;

	@BeforeClass
	public static void startServer() {
		server = StubServer.startLocal();
	}

	/** Runs the main looper until the condition holds (screens fetch on background threads). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}

	/**
	 * Shows the list's last row, as when the user scrolls down, so the screen fetches its next page on a
	 * worker thread, and waits for that thread. The list is laid out at once, not through the main looper,
	 * which is left for the page: until it runs again the rows must stay as they are, since a list whose
	 * rows change unannounced throws at its next layout. The caller then awaits the new rows.
	 */
	public static void scrollForPage(AbsListView lv) throws InterruptedException {
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		int shown = lv.getAdapter().getCount();
		lv.setSelection(shown - 1);
		lv.measure(MeasureSpec.makeMeasureSpec(lv.getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(lv.getHeight(), MeasureSpec.EXACTLY));
		lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
		joinWorkers(before);
		assertEquals("rows changed off the main thread", shown, lv.getAdapter().getCount());
	}

	/** Waits for the plain worker threads (a screen's fetches) started since `before` was taken. */
	public static void joinWorkers(Set<Thread> before) throws InterruptedException {
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (!before.contains(t) && t.getName().startsWith("Thread-"))
				t.join(10000);
	}

	/** Runs the steps with one of the app's services (property velrorex.<service>) at an address that answers nothing. */
	public static void withServiceGone(String service, Runnable steps) {
		String address = System.getProperty("velrorex." + service);
		System.setProperty("velrorex." + service, server.base() + "/gone");
		try {
			steps.run();
		} finally {
			System.setProperty("velrorex." + service, address);
		}
	}

	/** Gives the phone a last known GPS position in a city (read by the location stand-in). */
	public static void setLocation(double longitude, double latitude, String city) {
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLongitude(longitude);
		loc.setLatitude(latitude);
		Bundle extras = new Bundle();
		extras.putString("city", city);
		loc.setExtras(extras);
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
	}
}
