package com.velrorex.touristadmin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velrorex.AppTest;

/** Steps the tourism bureau tests share: starting screens, following intents and results, list rows. */
public abstract class TaTest extends AppTest {

	static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	/** Starts the screen the activity opened last, checking its class. */
	static <T extends Activity> T follow(Activity from, Class<T> c) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), next.getComponent().getClassName());
		return start(c, next);
	}

	/** Clicks a view that opens a screen for a result, then hands that screen's result back. */
	static void pick(Activity from, View button, Class<? extends Activity> c, Picker picker) {
		button.performClick();
		Intent request = shadowOf(from).getNextStartedActivity();
		assertEquals(c.getName(), request.getComponent().getClassName());
		Activity to = start(c, request);
		picker.pick(to);
		shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	interface Picker {
		void pick(Activity a);
	}

	/** Waits for the list to hold the rows; gives the list. */
	static ListView rows(Activity a, int listId, int count) {
		return rows(a, listId, count, null);
	}

	/** Waits for a list other than the one shown before (a reload) to hold the rows. */
	static ListView rows(Activity a, int listId, final int count, final ListAdapter before) {
		final ListView list = (ListView) a.findViewById(listId);
		await(() -> list.getAdapter() != null && list.getAdapter() != before && list.getAdapter().getCount() == count);
		return list;
	}

	/** Opens the list's search form, lets the form be filled, confirms it and hands the result back. */
	static void search(Activity list, int findId, Class<? extends Activity> form, Picker fill, int commitId) {
		list.findViewById(findId).performClick();
		Intent request = shadowOf(list).getNextStartedActivity();
		assertEquals(form.getName(), request.getComponent().getClassName());
		Activity search = start(form, request);
		fill.pick(search);
		search.findViewById(commitId).performClick();
		shadowOf(list).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
	}

	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	static void clickRow(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
	}

	/** The row showing that text, clicked. */
	static void clickRow(ListView list, int textId, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			if (text(row(list, i), textId).equals(text)) {
				clickRow(list, i);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
