/*
 * Checks the attendance record list and its search screens: late and early labels on rows, a
 * search by date, late state and early state, and paging. The search screen and its two choice
 * screens are reached from caught intents, and each result is handed back to the screen that
 * opened it with giveBack. Only after the search result itself reaches the list is the list
 * expected to shrink to the single matching record.
 */
package com.velrorex.tourist.services;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velrorex.R;
import com.velrorex.tourist.activity.AtdAttendanceListActivity;
import com.velrorex.tourist.activity.AtdSearchActivity;
import com.velrorex.tourist.activity.AtdSearchChildOneActivity;
import com.velrorex.tourist.activity.AtdSearchChildTwoActivity;

/** Attendance: the records, filtered by date, late and early, and paged. */
public class AtdTest extends ServicesTest {

	@Test
	public void recordsAndSearch() {
		AtdAttendanceListActivity list = start(AtdAttendanceListActivity.class);
		ListView lv = rows(list, R.id.atdListView, 3);
		View late = row(lv, 1);
		assertEquals("2015-06-02", text(late, R.id.atd_title));
		assertEquals("迟到", text(late, R.id.atd_late));
		assertEquals("早退", text(late, R.id.atd_early));
		// Row 2 has no early leave, so its early label must be hidden rather than blank.
		assertEquals(View.GONE, row(lv, 2).findViewById(R.id.atd_early).getVisibility());

		list.findViewById(R.id.findBtn).performClick();
		Intent searchRequest = next(list, AtdSearchActivity.class);
		AtdSearchActivity search = start(AtdSearchActivity.class, searchRequest);
		search.findViewById(R.id.atd_layout_title).performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so 5 is June and the field must read 2015-06-02.
		date.updateDate(2015, 5, 2);
		date.onClick(date, DialogInterface.BUTTON_POSITIVE);
		assertEquals("2015-06-02", text(search, R.id.atd_search_title));

		touchUp(search.findViewById(R.id.atd_layout_late));
		Intent lateRequest = next(search, AtdSearchChildOneActivity.class);
		AtdSearchChildOneActivity lateChoice = start(AtdSearchChildOneActivity.class, lateRequest);
		touchUp(lateChoice.findViewById(R.id.atd_search_late_layout2));
		giveBack(search, lateRequest, lateChoice);
		assertEquals("迟到", text(search, R.id.atd_search_late));

		touchUp(search.findViewById(R.id.atd_layout_early));
		Intent earlyRequest = next(search, AtdSearchChildTwoActivity.class);
		AtdSearchChildTwoActivity earlyChoice = start(AtdSearchChildTwoActivity.class, earlyRequest);
		touchUp(earlyChoice.findViewById(R.id.atd_search_early_layout2));
		giveBack(search, earlyRequest, earlyChoice);
		assertEquals("早退", text(search, R.id.atd_search_early));

		search.findViewById(R.id.finsh).performClick();
		giveBack(list, searchRequest, search);
		final ListView shown = lv;
		// Once the search result reaches the list, only the 2015-06-02 record may remain.
		await(() -> shown.getAdapter().getCount() == 1);
		assertEquals("2015-06-02", text(row(lv, 0), R.id.atd_title));
	}

	@Test
	public void nextPageShowsFurtherRecords() throws Exception {
		seed("atdAttendance", "attendanceId", "attendanceDate", "2015-07-#", "workStartTime", "08:30",
				"workEndTime", "17:30", "lateSts", "0", "earlySts", "0");
		loginPager();
		AtdAttendanceListActivity list = start(AtdAttendanceListActivity.class);
		ListView lv = rows(list, R.id.atdListView, 20);
		// Scrolling past the 20-row first page must bring 5 more; position 20 opens the second
		// page and is expected to be dated 2015-07-21.
		scrollForPage(lv);
		rows(list, R.id.atdListView, 25);
		assertEquals("2015-07-21", text(row(lv, 20), R.id.atd_title));
	}
}
