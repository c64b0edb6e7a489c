package com.velrorex.tourist.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velrorex.R;
import com.velrorex.tourist.activity.ComparisionDetailActivity;
import com.velrorex.tourist.activity.ComparisionDetailListActivity;
import com.velrorex.tourist.activity.ComparisionListActivity;

/** Travel-agency ratings: my votes per campaign, the campaign's web page and the vote list. */
public class RatingTest extends ServicesTest {

	@Test
	public void campaignsPageAndMyVotes() {
		ComparisionListActivity list = start(ComparisionListActivity.class);
		ListView lv = rows(list, R.id.listView, 2);
		View first = row(lv, 0);
		assertEquals("2015年度最佳旅行社评比", text(first, R.id.nameText));
		// "我的投票情况:", a flower for each of my two votes, " >>"
		LinearLayout votes = (LinearLayout) ((LinearLayout) first.findViewById(R.id.flowerLay)).getChildAt(0);
		assertEquals(4, votes.getChildCount());

		first.findViewById(R.id.firstLay).performClick();
		ComparisionDetailActivity page = follow(list, ComparisionDetailActivity.class);
		assertEquals("http://wap.guide.example/comparision/1/",
				shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

		first.findViewById(R.id.secondLay).performClick();
		ComparisionDetailListActivity mine = follow(list, ComparisionDetailListActivity.class);
		ListView lvVotes = rows(mine, R.id.listView, 2);
		assertEquals("海洋国际旅行社", text(row(lvVotes, 0), R.id.tourName));
		// a recycled row shows its own vote
		View recycled = lvVotes.getAdapter().getView(1, row(lvVotes, 0), lvVotes);
		assertEquals("滨城旅行社", text(recycled, R.id.tourName));
		assertEquals("待改进", text(recycled, R.id.voteType));
		assertEquals("待审核", text(recycled, R.id.chkSts));
	}

	/** With the service gone the campaigns screen says so and closes its loading box. */
	@Test
	public void campaignsWithTheServiceGone() {
		withServiceGone("ws1", () -> {
			start(ComparisionListActivity.class);
			await(() -> "数据连接异常！".equals(toast()));
		});
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** Reaching the bottom of a full page brings the next one, of the campaigns and of my votes. */
	@Test
	public void campaignsAndVotesPageOnScroll() throws Exception {
		seed("comparision", "cpnId", "name", "评比#");
		seed("comparisionVote", "voteId", "cellphone", "13800000002", "cpnId", "2", "tourName", "旅行社#",
				"voteType", "1", "content", "", "voteTime", "2015-07-# 10:00:00", "chkSts", "1", "chkTime", "");
		loginPager();
		try {
			ComparisionDetailListActivity mine = start(ComparisionDetailListActivity.class,
					new Intent().putExtra("cpnId", "2"));
			ListView votes = rows(mine, R.id.listView, 20);
			scrollForPage(votes);
			rows(mine, R.id.listView, 25);
			assertEquals("旅行社21", text(row(votes, 20), R.id.tourName));

			ComparisionListActivity list = start(ComparisionListActivity.class);
			ListView lv = rows(list, R.id.listView, 20);
			scrollForPage(lv);
			rows(list, R.id.listView, 27);
			assertEquals("评比19", text(row(lv, 20), R.id.nameText));
		} finally {
			server.data.delete("comparision", "touristId", "1002"); // the other test counts the campaigns
		}
	}
}
