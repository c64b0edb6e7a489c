/*
 * Exercises the member order list and the guest order flow, including paging and the shared filter
 * screen. filter clicks the list's find button, fills FindOrderActivity, picks an order state on
 * FindOdrstsChildActivity and carries each result back by hand with receiveResult: first from the
 * state picker to the filter, then from the filter to the list. The guest flow runs phone entry,
 * code check, order list and detail, each screen started from the intent the previous one fired.
 * Paging is checked by counting adapter rows before and after scrollToEnd.
 */
package com.velrorex.tourist.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.tourist.activity.FindOdrstsChildActivity;
import com.velrorex.tourist.activity.FindOrderActivity;
import com.velrorex.tourist.activity.NonmemberCheckOutActivity;
import com.velrorex.tourist.activity.NonmemberGetCodeActivity;
import com.velrorex.tourist.activity.NonmemberOrderActivity;
import com.velrorex.tourist.activity.NonmemberOrderDetailActivity;
import com.velrorex.tourist.activity.OrderActivity;
import com.velrorex.tourist.activity.OrderDetailActivity;
import com.velrorex.tourist.vo.OrderListItem;

/** Jobs 8-9: my orders and a guest's orders, with the filter screens. */
public class OrdersTest extends AccountBase {

	/** Fills the filter screen that the list opened and hands its result back to the list. */
	private static void filter(Activity list, String orderId, int statusRow, String statusName) {
		list.findViewById(R.id.findBtn).performClick();
		Intent req = next(list, FindOrderActivity.class);
		// start calls setClass on the intent it receives, so the filter starts from a copy and req
		// stays as recorded for the receiveResult at the end.
		FindOrderActivity f = start(FindOrderActivity.class, new Intent(req));
		type(f, R.id.orderid, orderId);
		touch(f.findViewById(R.id.layout2));
		Intent pick = next(f, FindOdrstsChildActivity.class);
		FindOdrstsChildActivity c = start(FindOdrstsChildActivity.class, null);
		touch(c.findViewById(statusRow));
		// The state picker's result code and intent go to the filter screen, whose state field
		// must then show statusName.
		shadowOf(f).receiveResult(pick, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		assertEquals(statusName, text(f, R.id.odrSts));
		f.findViewById(R.id.finsh).performClick();
		// The filter answers with a serializable map under "info" whose orderid must be the typed
		// order number.
		Intent result = shadowOf(f).getResultIntent();
		@SuppressWarnings("unchecked")
		Map<String, Object> info = (Map<String, Object>) result.getSerializableExtra("info");
		assertEquals(orderId, info.get("orderid"));
		shadowOf(list).receiveResult(req, shadowOf(f).getResultCode(), result);
	}

	@Test
	public void myOrdersPageFilterAndDetail() throws Exception {
		login("13800000001", "abc+123");
		OrderActivity a = start(OrderActivity.class, null);
		// The first page holds 20 orders, and the scroll must add 2 more for 22.
		ListView lv = list(a, R.id.orderListView, 20);
		View first = row(lv, 0);
		assertEquals("5022", ((OrderListItem) first.getTag()).m_orderId);
		assertEquals("已发票", text(first, R.id.odrSts));
		scrollToEnd(lv);
		list(a, R.id.orderListView, 22);

		filter(a, "5003", R.id.layout3, "已使用");
		lv = list(a, R.id.orderListView, 1);
		View only = row(lv, 0);
		assertEquals("海滨温泉门票", text(only, R.id.pdtName));
		// 264元 is the row total; the detail below shows the matching 88元 unit price and 3张, and 88
		// × 3 = 264.
		assertEquals("264元", text(only, R.id.payAmount));
		lv.performItemClick(only, 0, 0);
		Intent i = next(a, OrderDetailActivity.class);

		OrderDetailActivity d = start(OrderDetailActivity.class, i);
		await(() -> "5003".equals(text(d, R.id.orderId)));
		assertEquals("88元", text(d, R.id.price));
		assertEquals("3张", text(d, R.id.num));
		assertEquals("已使用", text(d, R.id.odrSts));
		assertEquals("2024-06-01 到 2024-12-31", text(d, R.id.validityStartTime));
		assertEquals(View.GONE, d.findViewById(R.id.emoneyId_layout).getVisibility());
	}

	@Test
	public void guestOrdersByPhoneAndCode() {
		NonmemberGetCodeActivity a = start(NonmemberGetCodeActivity.class, null);
		type(a, R.id.userName_edit, "13900000009");
		a.findViewById(R.id.nextBtn).performClick();
		Intent i = next(a, NonmemberCheckOutActivity.class);

		NonmemberCheckOutActivity c = start(NonmemberCheckOutActivity.class, i);
		assertEquals("验证码已发送至13900000009，请在24小时内完成验证。", text(c, R.id.cellphone_text));
		assertEquals(0xff616161, ((TextView) c.findViewById(R.id.again_text)).getCurrentTextColor());
		type(c, R.id.verifyCode_edit, smsCode("13900000009") + "9");
		c.findViewById(R.id.nextBtn).performClick();
		awaitToast("验证码不正确");
		type(c, R.id.verifyCode_edit, smsCode("13900000009"));
		c.findViewById(R.id.nextBtn).performClick();
		i = next(c, NonmemberOrderActivity.class);

		NonmemberOrderActivity o = start(NonmemberOrderActivity.class, i);
		ListView lv = list(o, R.id.nonmemberList, 3);
		assertEquals("已取消", text(row(lv, 0), R.id.odrSts));
		// Row layout2 of the state picker must set 已发票, just as layout3 set 已使用 for the member
		// list.
		filter(o, "5024", R.id.layout2, "已发票");
		lv = list(o, R.id.nonmemberList, 1);
		View only = row(lv, 0);
		assertEquals(View.VISIBLE, only.findViewById(R.id.text1).getVisibility());
		assertEquals("760元", text(only, R.id.payAmount));
		lv.performItemClick(only, 0, 0);
		i = next(o, NonmemberOrderDetailActivity.class);

		NonmemberOrderDetailActivity d = start(NonmemberOrderDetailActivity.class, i);
		await(() -> "5024".equals(text(d, R.id.orderId)));
		assertEquals("380元", text(d, R.id.price));
		assertEquals("周游", text(d, R.id.contactor));
		assertEquals("已发票", text(d, R.id.odrSts));
	}

	@Test
	public void guestOrdersPageByPage() throws Exception {
		// A verify-code record with checked set to 1 is stored for the phone, because the list
		// opens straight from an intent carrying only the cellphone, without the code screens.
		Map<String, String> checked = new HashMap<String, String>();
		checked.put("cellphone", "13900000010");
		checked.put("checked", "1");
		server.data.insert("verifyCode", "cellphone", checked);
		// Twenty-five guest orders (touristId 0) under one phone: 20 fill the first page and the
		// scroll must bring the other 5.
		for (int i = 1; i <= 25; i++) {
			Map<String, String> order = new HashMap<String, String>();
			order.put("touristId", "0");
			order.put("cellphone", "13900000010");
			order.put("pdtName", "门票" + i);
			order.put("odrSts", "0");
			server.data.insert("orderInfo", "orderId", order);
		}
		NonmemberOrderActivity o = start(NonmemberOrderActivity.class, new Intent().putExtra("cellphone", "13900000010"));
		ListView lv = list(o, R.id.nonmemberList, 20);
		scrollToEnd(lv);
		lv = list(o, R.id.nonmemberList, 25);
		// The last row holds the first inserted order, so the list is expected newest first.
		assertEquals("门票1", text(row(lv, 24), R.id.pdtName));
	}
}
