/*
 * Checks the member's travel notes list: the 20-row first page, review state labels, the next page
 * on scroll, opening a note, and the empty case. The static ConstantList.cityName is set to 沈阳 for
 * the test and set to 大连 in finally, so the change does not carry into other tests.
 */
package com.velrorex.tourist.account;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velrorex.R;
import com.velrorex.tourist.activity.TravelogueActivity;
import com.velrorex.travelnotes.activity.AppTravelUrlActivity;
import com.velrorex.util.ConstantList;

/** Job 10: my travel notes, all review states, page after page. */
public class TravelogueTest extends AccountBase {

	@Test
	public void myTravelNotesPageByPage() throws Exception {
		login("13800000001", "abc+123");
		ConstantList.cityName = "沈阳";
		try {
			TravelogueActivity a = start(TravelogueActivity.class, null);
			ListView lv = list(a, R.id.travel_list_view, 20);
			View first = row(lv, 0);
			assertEquals("沈阳游记01", text(first, R.id.title));
			assertEquals("作者：小张", text(first, R.id.touristName));
			assertEquals("审核通过", text(first, R.id.chkSts));
			assertEquals("审核不通过", text(row(lv, 3), R.id.chkSts));
			scrollToEnd(lv);
			list(a, R.id.travel_list_view, 21);
			assertEquals("待审核", text(row(lv, 20), R.id.chkSts));

			lv.performItemClick(first, 0, 0);
			Intent i = next(a, AppTravelUrlActivity.class);
			// The note screen receives a full URL built from the test server's base, not a bare
			// id.
			assertEquals(server.base() + "/travelnote/9001", i.getStringExtra("travelId"));

			login("13800000006", "pass06"); // a member with no notes
			list(start(TravelogueActivity.class, null), R.id.travel_list_view, 0); // an empty list
			awaitToast("没有相关数据！");
		} finally {
			ConstantList.cityName = "大连";
		}
	}
}
