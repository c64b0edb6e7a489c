/*
 * Runs complaints and advice through list, add, detail and delete against the test server, then
 * checks scroll paging for both lists. Each flow records the list's row count before adding, so it
 * works with any starting data. The added record must appear at index before, and the count must
 * return to before after the delete. Results from the add and detail screens are handed back to
 * the list with giveBack, and the list is awaited to reload each time.
 */
package com.velrorex.tourist.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velrorex.R;
import com.velrorex.tourist.activity.AddAdviceActivity;
import com.velrorex.tourist.activity.AddComplainActivity;
import com.velrorex.tourist.activity.AdviceActivity;
import com.velrorex.tourist.activity.AdviceDetailActivity;
import com.velrorex.tourist.activity.ComplainActivity;
import com.velrorex.tourist.activity.ComplainDetailActivity;

/** Complaints and advice: list, file one, read it, delete it. */
public class ComplainAdviceTest extends ServicesTest {

	@Test
	public void fileReadAndDeleteComplaint() {
		ComplainActivity list = start(ComplainActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.complainListView);
		await(() -> lv.getAdapter() != null);
		// Read only once the adapter exists, so it is the loaded count and not an empty one.
		final int before = lv.getAdapter().getCount();
		clickRow(lv, 0);
		ComplainDetailActivity replied = follow(list, ComplainDetailActivity.class);
		// The first stored complaint is already answered, so its detail shows the reply text with
		// the reply block visible.
		await(() -> "已回复".equals(text(replied, R.id.replySts)));
		assertEquals("已责令景区退还差价", text(replied, R.id.replyContent));
		assertEquals(View.VISIBLE, replied.findViewById(R.id.replyContent_layout).getVisibility());

		list.findViewById(R.id.layoutAdd).performClick();
		Intent addRequest = next(list, AddComplainActivity.class);
		final AddComplainActivity add = start(AddComplainActivity.class, addRequest);
		((EditText) add.findViewById(R.id.complaintitle)).setText("导游强制购物");
		((EditText) add.findViewById(R.id.editText3)).setText("行程中安排了三个购物点");
		add.findViewById(R.id.finishBtn).performClick();
		// Without an enterprise name the form refuses to submit and stays open; filling it in lets
		// the second click finish the screen.
		await(() -> "投诉企业不能为空！".equals(toast()));
		((EditText) add.findViewById(R.id.enterpriseName)).setText("滨城旅行社");
		add.findViewById(R.id.finishBtn).performClick();
		await(() -> add.isFinishing());
		assertEquals("添加成功", toast());
		giveBack(list, addRequest, add);
		await(() -> lv.getAdapter().getCount() == before + 1);
		// The new complaint lands at the end of the list and is still unanswered.
		assertEquals("待回复", text(row(lv, before), R.id.replySts));

		clickRow(lv, before);
		Intent openRequest = next(list, ComplainDetailActivity.class);
		final ComplainDetailActivity detail = start(ComplainDetailActivity.class, openRequest);
		await(() -> "导游强制购物".equals(text(detail, R.id.title)));
		// An unanswered complaint hides the reply block.
		assertEquals(View.GONE, detail.findViewById(R.id.replyContent_layout).getVisibility());
		detail.findViewById(R.id.deleteBtn).performClick();
		await(() -> detail.isFinishing());
		assertEquals("删除成功", toast());
		// Checks that the delete removed the stored record, not just the list row.
		assertNull(server.data.find("complain", "title", "导游强制购物"));
		giveBack(list, openRequest, detail);
		await(() -> lv.getAdapter().getCount() == before);
	}

	@Test
	public void fileReadAndDeleteAdvice() {
		AdviceActivity list = start(AdviceActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.adviceListView);
		await(() -> lv.getAdapter() != null);
		final int before = lv.getAdapter().getCount();

		// The advice add button is driven by touch, while the complaint add button takes a click.
		touchUp(list.findViewById(R.id.layoutAdd));
		Intent addRequest = next(list, AddAdviceActivity.class);
		final AddAdviceActivity add = start(AddAdviceActivity.class, addRequest);
		((EditText) add.findViewById(R.id.title)).setText("景区导览图");
		((EditText) add.findViewById(R.id.advicecontent)).setText("希望增加英文导览图");
		add.findViewById(R.id.finishBtn).performClick();
		await(() -> add.isFinishing());
		assertEquals("添加成功", toast());
		giveBack(list, addRequest, add);
		await(() -> lv.getAdapter().getCount() == before + 1);

		clickRow(lv, before);
		Intent openRequest = next(list, AdviceDetailActivity.class);
		final AdviceDetailActivity detail = start(AdviceDetailActivity.class, openRequest);
		await(() -> "景区导览图".equals(text(detail, R.id.title)));
		assertEquals("待回复", text(detail, R.id.replySts));
		detail.findViewById(R.id.deleteBtn).performClick();
		await(() -> detail.isFinishing());
		assertEquals("删除成功", toast());
		giveBack(list, openRequest, detail);
		await(() -> lv.getAdapter().getCount() == before);
	}

	/** Reaching the bottom of a full page brings the next one (the check reads the paging flag canLoadMore). */
	@Test
	public void complaintsAndAdvicePageOnScroll() throws Exception {
		// Each list must then show 20 rows on its first page and 25 after the scroll, so a second
		// page exists for both advice and complaints.
		seed("advice", "adviceId", "title", "咨询#", "content", "内容", "adviceTime", "2015-07-#", "replySts", "0",
				"replyContent", "", "replyTime", "");
		seed("complain", "complainId", "title", "投诉#", "enterpriseName", "滨城旅行社", "content", "内容",
				"complainTime", "2015-07-#", "replySts", "0", "replyContent", "", "replyTime", "");
		loginPager();
		AdviceActivity list = start(AdviceActivity.class);
		ListView lv = rows(list, R.id.adviceListView, 20);
		scrollForPage(lv);
		rows(list, R.id.adviceListView, 25);
		// Position 20 opens the second page and must hold 咨询21, the twenty-first record.
		assertEquals("咨询21", text(row(lv, 20), R.id.title));

		ComplainActivity complaints = start(ComplainActivity.class);
		ListView clv = rows(complaints, R.id.complainListView, 20);
		scrollForPage(clv);
		rows(complaints, R.id.complainListView, 25);
		assertEquals("投诉21", text(row(clv, 20), R.id.title));
	}
}
