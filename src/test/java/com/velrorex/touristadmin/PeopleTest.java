/*
 * Runs the guide and leader screens against the test server's data. It covers the first page of
 * rows, searches through each form and its sex picker, paging on scroll, searches made while the
 * service is gone, and the detail screens opened from rows. Every step goes through TaTest: it
 * takes the last started intent, builds the named activity from it, and hands a form's result back
 * to the list by hand.
 */
package com.velrorex.touristadmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.velrorex.R;
import com.velrorex.touristadmin.activity.GuideActivity;
import com.velrorex.touristadmin.activity.GuideDetailActivity;
import com.velrorex.touristadmin.activity.GuideSearchActivity;
import com.velrorex.touristadmin.activity.GuideSearchSexActivity;
import com.velrorex.touristadmin.activity.LeaderActivity;
import com.velrorex.touristadmin.activity.LeaderDetailActivity;
import com.velrorex.touristadmin.activity.LeaderSearchActivity;
import com.velrorex.touristadmin.activity.LeaderSearchSexActivity;

/** Guides and leaders: list, search by sex (picker) and name, detail. */
public class PeopleTest extends TaTest {

	@Test
	public void guidesSearchBySexAndOpenOne() {
		GuideActivity list = start(GuideActivity.class, new Intent());
		// The fixture holds three guides. lv's adapter is kept so that the reload after the search
		// can be told apart from this first list.
		ListView lv = rows(list, R.id.guide_list_view, 3);

		// The lambda picks the female button in the sex picker before sumit_btn confirms the form,
		// and the picker's result is passed back into the form first.
		search(list, R.id.combination_search, GuideSearchActivity.class, s -> {
			pick(s, s.findViewById(R.id.sex_btn), GuideSearchSexActivity.class,
					a -> a.findViewById(R.id.nv_btn).performClick());
			assertEquals("女", text(s, R.id.sex_text));
		}, R.id.sumit_btn);
		// Passing the old adapter makes rows wait for a new adapter with 2 rows, so the check
		// cannot pass on the stale list.
		lv = rows(list, R.id.guide_list_view, 2, lv.getAdapter());
		assertEquals("李娜", text(row(lv, 1), R.id.name));

		clickRow(lv, 1);
		GuideDetailActivity detail = follow(list, GuideDetailActivity.class);
		assertEquals("D-2101-000103", text(detail, R.id.icNo));
		assertEquals("韩语", text(detail, R.id.language));
		assertEquals("专职", text(detail, R.id.workProperty));
		// the photo fetched from the picUrl (the failure image would be a plain BitmapDrawable)
		ImageView photo = (ImageView) detail.findViewById(R.id.guideImageView);
		// The image arrives later than the text fields, so the test waits for a drawable before
		// checking its type.
		await(() -> photo.getDrawable() != null);
		assertFalse(photo.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void guidesPageByTwenty() throws Exception {
		// Each copy is guide 1 with its id blanked and a shared name. 3 fixture rows plus 25
		// copies gives 28: 20 on the first page and 8 after scrolling.
		for (int i = 1; i <= 25; i++) {
			Map<String, String> g = new LinkedHashMap<String, String>(server.data.find("taGuide", "guideId", "1"));
			g.put("guideId", "");
			g.put("name", "新导游");
			server.data.insert("taGuide", "guideId", g);
		}
		// The finally block removes the copies by their shared name even when an await fails, so
		// other tests again see only the three fixture guides.
		try {
			final ListView lv = rows(start(GuideActivity.class, new Intent()), R.id.guide_list_view, 20);
			scrollForPage(lv);
			await(() -> lv.getAdapter().getCount() == 28);
		} finally {
			server.data.delete("taGuide", "name", "新导游");
		}
	}

	/** A search the service does not answer keeps the rows shown, and a row still opens its detail. */
	@Test
	public void rowsOpenAfterAFailedSearch() {
		GuideActivity guides = start(GuideActivity.class, new Intent());
		ListView gv = rows(guides, R.id.guide_list_view, 3);
		LeaderActivity leaders = start(LeaderActivity.class, new Intent());
		// Leaders start with a full page of 20 rows.
		ListView lv = rows(leaders, R.id.leader_list_view, 20);
		// Both searches are confirmed inside withServiceGone for ws2. One toast is expected per
		// list, so the count must reach 2.
		withServiceGone("ws2", () -> {
			search(guides, R.id.combination_search, GuideSearchActivity.class, s -> {}, R.id.sumit_btn);
			search(leaders, R.id.combination_search, LeaderSearchActivity.class, s -> {}, R.id.sumit_btn);
			await(() -> ShadowToast.shownToastCount() == 2);
		});
		assertEquals("数据连接异常！", ShadowToast.getTextOfLatestToast());
		// The list still shows the rows from before the failed search. Clicking one must open a
		// detail whose name matches that row.
		clickRow(gv, 1);
		assertEquals(text(row(gv, 1), R.id.name), text(follow(guides, GuideDetailActivity.class), R.id.name));
		clickRow(lv, 1);
		assertEquals(text(row(lv, 1), R.id.name), text(follow(leaders, LeaderDetailActivity.class), R.id.name));
	}

	/** A search after paging starts again at page 1 (LeaderActivity reset pageIndex only after starting the reload). */
	@Test
	public void leadersPageThenSearchFromPageOne() throws Exception {
		LeaderActivity list = start(LeaderActivity.class, new Intent());
		ListView lv = rows(list, R.id.leader_list_view, 20);
		// scrolled to the bottom, the second page is added
		scrollForPage(lv);
		final ListView shown = lv;
		// 22 rows means the 20 from page one plus 2 more leaders.
		await(() -> shown.getAdapter().getCount() == 22);

		search(list, R.id.combination_search, LeaderSearchActivity.class, s -> {
			pick(s, s.findViewById(R.id.sex_btn), LeaderSearchSexActivity.class,
					a -> a.findViewById(R.id.nan_btn).performClick());
			assertEquals("男", text(s, R.id.sex_text));
		}, R.id.sumit_btn);
		// 11 rows are expected from the male filter. The paged adapter is passed in so that only
		// the reload counts.
		lv = rows(list, R.id.leader_list_view, 11, lv.getAdapter());
		assertEquals("赵伟", text(row(lv, 0), R.id.name));

		// Only the name field is filled in this time, and a single leader matches it.
		search(list, R.id.combination_search, LeaderSearchActivity.class,
				s -> ((EditText) s.findViewById(R.id.name_text)).setText("孙"), R.id.sumit_btn);
		lv = rows(list, R.id.leader_list_view, 1, lv.getAdapter());
		clickRow(lv, 0);
		LeaderDetailActivity detail = follow(list, LeaderDetailActivity.class);
		assertEquals("孙军", text(detail, R.id.name));
		assertEquals("L-2101-0003", text(detail, R.id.leaderNo));
		assertEquals("滨城旅行社", text(detail, R.id.taName));
		// Only the year prefix of the date is checked.
		assertTrue(text(detail, R.id.leaderDate).startsWith("2013-"));
	}
}
