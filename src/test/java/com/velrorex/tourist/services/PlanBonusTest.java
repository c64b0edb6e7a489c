/*
 * Checks the member's travel plans, bonus list and withdrawal records. Each test starts a list
 * screen, waits for an exact row count and reads row views bound fresh from the adapter. The last
 * test seeds 25 rows per table for a second member and scrolls each list to load a second page.
 */
package com.velrorex.tourist.services;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velrorex.R;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.tourist.activity.BonusActivity;
import com.velrorex.tourist.activity.BonusWithdrawalActivity;
import com.velrorex.tourist.activity.BonusWithdrawalActivityDetail;
import com.velrorex.tourist.activity.PlanActivity;
import com.velrorex.tourist.activity.PlanDetailActivity;
import com.velrorex.tourist.vo.BonusWithdrawal;

/** Travel plans, the bonus with its totals, and withdrawal records. */
public class PlanBonusTest extends ServicesTest {

	@Test
	public void planOpensItsScenicSpots() {
		PlanActivity plans = start(PlanActivity.class);
		// Waits for exactly two plans.
		ListView lv = rows(plans, R.id.plan_listView, 2);
		assertEquals("大连两日游", text(row(lv, 0), R.id.name_text));
		clickRow(lv, 0);
		PlanDetailActivity plan = follow(plans, PlanDetailActivity.class);
		ListView items = rows(plan, R.id.plain_detail_listView, 2);
		assertEquals("计划名称：大连两日游", text(plan, R.id.name_text));
		assertEquals("星海广场", text(row(items, 1), R.id.name_text));
		clickRow(items, 1);
		// Clicking a scenic spot opens the main screen with that spot's tourId.
		assertEquals("2", next(plan, MainActivity.class).getStringExtra("tourId"));
	}

	@Test
	public void bonusWithTotals() {
		BonusActivity bonus = start(BonusActivity.class);
		ListView lv = rows(bonus, R.id.listView, 3);
		// The expected surplus, 120.00, equals the total, 150.00, less the 30.00 of the 使用 row
		// checked below.
		assertEquals("总奖金：150.00元", text(bonus, R.id.totalBonus));
		assertEquals("剩余奖金：120.00元", text(bonus, R.id.surplusBonus));
		View used = row(lv, 2);
		assertEquals("奖金提现", text(used, R.id.source));
		assertEquals("奖金金额：30.00元", text(used, R.id.bonusAmount));
		assertEquals("奖金类型：使用", text(used, R.id.bonusType));
	}

	@Test
	public void withdrawalRecordsAndARejectedOne() {
		BonusWithdrawalActivity list = start(BonusWithdrawalActivity.class);
		ListView lv = rows(list, R.id.listView, 3);
		assertEquals("提现状态：付款成功", text(row(lv, 0), R.id.withdrawalSts));
		// a recycled row opens its own record, here the rejected one
		clickRecycled(lv, 1, 0);
		Intent open = next(list, BonusWithdrawalActivityDetail.class);
		// The whole record travels as the serialized "info" extra.
		assertEquals("建设银行", ((BonusWithdrawal) open.getSerializableExtra("info")).getBank());
		BonusWithdrawalActivityDetail detail = start(BonusWithdrawalActivityDetail.class, open);
		assertEquals("建设银行", text(detail, R.id.textView1));
		assertEquals("20.00元", text(detail, R.id.textView6));
		assertEquals("申请审核未通过", text(detail, R.id.textView7));
		// The reason row is shown for this rejected record, with the bank's refusal text.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layout8).getVisibility());
		assertEquals("银行帐号与开户名不符", text(detail, R.id.textView8));
	}

	@Test
	public void nextPagesOfPlansBonusAndWithdrawals() throws Exception {
		// seed skips any table that already has rows for member 1002, so the three lists are
		// filled once with 25 rows each.
		seed("plan", "planId", "name", "计划#", "memo", "", "creTime", "2015-07-# 09:00:00");
		seed("bonus", "bonusId", "source", "奖励#", "tab", "", "tabId", "", "bonusAmount", "1.00", "bonusType", "1",
				"bonusTime", "2015-07-#");
		seed("bonusWithdrawal", "withdrawalId", "amount", "1.00", "bankAccount", "6222000000009999", "bank", "工商银行",
				"bankAccountName", "李四", "tel", "13800000002", "withdrawalSts", "0", "reason", "",
				"creTime", "2015-07-# 10:00:00");
		loginPager();
		PlanActivity plans = start(PlanActivity.class);
		ListView lv = rows(plans, R.id.plan_listView, 20);
		scrollForPage(lv);
		rows(plans, R.id.plan_listView, 25);
		// Position 24 is the last of the 25 rows, reached only after the second page loads.
		assertEquals("计划25", text(row(lv, 24), R.id.name_text));

		BonusActivity bonus = start(BonusActivity.class);
		lv = rows(bonus, R.id.listView, 20);
		scrollForPage(lv);
		rows(bonus, R.id.listView, 25);
		assertEquals("奖励25", text(row(lv, 24), R.id.source));

		BonusWithdrawalActivity withdrawals = start(BonusWithdrawalActivity.class);
		lv = rows(withdrawals, R.id.listView, 20);
		scrollForPage(lv);
		rows(withdrawals, R.id.listView, 25);
		// The creTime template "2015-07-# 10:00:00" yields "2015-07-25 10:00:00" for row 25.
		assertEquals("创建时间：2015-07-25 10:00:00", text(row(lv, 24), R.id.creTime));
	}
}
