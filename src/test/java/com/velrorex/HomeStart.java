package com.velrorex;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrorex.home.activity.HomeActivity;
import com.velrorex.home.activity.HomeIndexActivity;

/**
 * The start (README): with the stand-in server running, opens the launcher screen as a phone would, lets the
 * splash open the home screen, and prints the texts the home screen shows. Run with `mvn -q test -Dtest=HomeStart`.
 */
public class HomeStart extends AppTest {
	@Test
	public void start() throws Exception {
		setLocation(121.61, 38.91, "大连市");
		HomeIndexActivity splash = Robolectric.buildActivity(HomeIndexActivity.class).setup().get();
		final Intent[] next = new Intent[1];
		await(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
		long end = System.currentTimeMillis() + 3000;
		await(() -> System.currentTimeMillis() > end);
		System.out.println("Home screen of " + home.getClass().getSimpleName() + ":");
		print(home.getWindow().getDecorView());
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println("  " + ((TextView) v).getText());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
