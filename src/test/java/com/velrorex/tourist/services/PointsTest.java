/*
 * Checks the member's points, point exchanges and the exchange detail. It also checks the exchange
 * list when the service is unreachable, and the second page of both lists after seeding 25 rows
 * each for another member.
 */
package com.velrorex.tourist.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.view.View;
import android.widget.ListView;

import com.velrorex.R;
import com.velrorex.tourist.activity.IntegralActivity;
import com.velrorex.tourist.activity.ItgExchangeActivity;
import com.velrorex.tourist.activity.ItgExchangeDetailActivity;

/** Points and point exchanges, each paged. */
public class PointsTest extends ServicesTest {

	@Test
	public void pointsWithTotals() {
		IntegralActivity points = start(IntegralActivity.class);
		ListView lv = rows(points, R.id.integral_listView, 3);
		// The expected surplus, 70, is the total, 120, less the 50 used.
		assertEquals("70", text(points, R.id.surplusItgScore));
		assertEquals("120", text(points, R.id.totalItgScore));
		assertEquals("50", text(points, R.id.useItgScore));
		assertEquals("积分类型：使用", text(row(lv, 2), R.id.itgType_text));
	}

	@Test
	public void exchangeDetail() {
		ItgExchangeActivity list = start(ItgExchangeActivity.class);
		ListView lv = rows(list, R.id.itgchange_listView, 2);
		// Row 1 is the refused exchange, and its detail shows the gift and the refusal reason.
		assertEquals("兑换申请未通过", text(row(lv, 1), R.id.exchangeSts_text));
		clickRow(lv, 1);
		ItgExchangeDetailActivity detail = follow(list, ItgExchangeDetailActivity.class);
		assertEquals("纪念T恤", text(detail, R.id.giftName));
		assertEquals("库存不足", text(detail, R.id.reason));
		clickRow(lv, 0);
		detail = follow(list, ItgExchangeDetailActivity.class);
		// The expected text ends in a space, so the assertion matches the label exactly as the
		// screen sets it.
		assertEquals("兑换成功 ", text(detail, R.id.exchangeSts));
		// A successful exchange hides the reason block.
		assertEquals(View.GONE, detail.findViewById(R.id.reason_layout).getVisibility());
	}

	@Test
	public void exchangesWithTheServiceGone() {
		// Inside withServiceGone for "ws1", the list must show the network-error toast and its
		// loading dialog must no longer be showing.
		withServiceGone("ws1", () -> {
			start(ItgExchangeActivity.class);
			await(() -> "网络连接异常！".equals(toast()));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		});
	}

	@Test
	public void nextPagesOfPointsAndExchanges() throws Exception {
		seed("itgDetail", "itgId", "source", "签到#", "tab", "", "tabId", "", "itgScore", "1", "itgType", "1",
				"itgTime", "2015-07-#");
		seed("itgExchange", "exchangeId", "giftId", "1", "giftName", "明信片#", "exchangeNum", "1", "itgScore", "5",
				"csnName", "王五", "csnAddr", "大连", "csnPostalcode", "116001", "csnTel", "13800000002",
				"exchangeSts", "0", "reason", "", "applyTime", "2015-07-#");
		loginPager();
		IntegralActivity points = start(IntegralActivity.class);
		ListView lv = rows(points, R.id.integral_listView, 20);
		scrollForPage(lv);
		rows(points, R.id.integral_listView, 25);
		// Position 20 is the first row of the second page, so the second page holds 签到21 onwards.
		assertEquals("签到21", text(row(lv, 20), R.id.source_text));

		ItgExchangeActivity exchanges = start(ItgExchangeActivity.class);
		lv = rows(exchanges, R.id.itgchange_listView, 20);
		scrollForPage(lv);
		rows(exchanges, R.id.itgchange_listView, 25);
		// After the second page, position 24 holds 明信片25.
		assertEquals("明信片25", text(row(lv, 24), R.id.giftName_text));
	}
}
