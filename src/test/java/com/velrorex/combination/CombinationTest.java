/*
 * Walks the package-tour flow against the in-process server, chaining screens by hand. Each helper
 * performs a click, takes the intent the screen started, and builds the next activity from it.
 * Results of pickers and forms are passed back with receiveResult. A guest is the default, because
 * @Before clears the logged-in user and the toasts before each test. Server data persists across
 * the class, so orders and used vouchers from one test remain for the next, and the tourist row is
 * added only when missing.
 */
package com.velrorex.combination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velrorex.AppTest;
import com.velrorex.R;
import com.velrorex.combination.activity.CombinationActivity;
import com.velrorex.combination.activity.CombinationBookActivity;
import com.velrorex.combination.activity.CombinationInfoActivity;
import com.velrorex.combination.activity.CombinationOffsetActivity;
import com.velrorex.combination.activity.CombinationPayActivity;
import com.velrorex.combination.activity.CombinationPayMessageActivity;
import com.velrorex.combination.activity.CombinationSearch;
import com.velrorex.combination.activity.CombinationSearchItem;
import com.velrorex.combination.vo.Combination;
import com.velrorex.combination.vo.OrderInfo;
import com.velrorex.login.activity.BookingLoginActivity;
import com.velrorex.main.activity.MainActivity;
import com.velrorex.tourist.vo.LoginUser;
import com.velrorex.util.ConstantList;
import com.velrorex.util.VelrorexSQLiteHelper;
import com.velrorex.wxapi.WXPayEntryActivity;

/** Package tours: list, search, detail, log in or book as a guest, voucher, payment, confirmation. */
public class CombinationTest extends AppTest {

	@Before
	public void guest() {
		ConstantList.user = null;
		ConstantList.cityId = "40";
		// Cleared so that awaitToast cannot match a toast left over from an earlier test.
		ShadowToast.reset();
	}

	private static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setClass changes the intent it is given, so callers pass a copy of any intent they later
		// hand to receiveResult.
		return Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	private static Intent intent(String key, String value) {
		return new Intent().putExtra(key, value);
	}

	/** The screen the last action opened, checked against the expected class. */
	private static Intent next(Activity a, Class<?> cls) {
		// getNextStartedActivity takes the intent off the queue. When nothing was started it
		// returns null, and the test fails on getComponent.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void awaitToast(final String text) {
		// Reset after matching, so a second wait for the same text needs a new toast, as when a
		// used voucher is rejected twice.
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	private static ListView list(Activity a, final int count) {
		final ListView lv = (ListView) a.findViewById(R.id.combination_list_view);
		// Waits for exactly count rows; a count of 0 waits for an adapter that is set but empty.
		await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == count);
		return lv;
	}

	private static String name(ListView lv, int position) {
		return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.combination_name)).getText()
				.toString();
	}

	/** The detail screen of a package, loaded. */
	private static CombinationInfoActivity detail(String combinationId) {
		final CombinationInfoActivity a = start(CombinationInfoActivity.class, intent("combinationId", combinationId));
		// A non-empty price is taken as the sign that the package has loaded.
		await(() -> text(a, R.id.price).length() > 0);
		return a;
	}

	/** 预定 on the detail screen of a package with nobody logged in: the login screen's intent (with the package). */
	private static Intent bookingIntent(String combinationId) {
		CombinationInfoActivity a = detail(combinationId);
		// Nobody is logged in after @Before, so 预定 leads to the login screen.
		click(a, R.id.yuding);
		return next(a, BookingLoginActivity.class);
	}

	/** Picks row {@code index} of a filter on the search form, as the user does in the picker. */
	private static void pick(CombinationSearch search, int row, final int index) {
		click(search, row);
		Intent asked = next(search, CombinationSearchItem.class);
		final CombinationSearchItem item = start(CombinationSearchItem.class, new Intent(asked));
		final ViewGroup rows = (ViewGroup) item.findViewById(R.id.serarch_list_info);
		// The picker's rows load in the background, so at least index + 1 rows must exist before
		// row index is clicked.
		await(() -> rows.getChildCount() > index);
		rows.getChildAt(index).findViewById(R.id.item_text_info).performClick();
		// Choosing a row closes the picker, and its result code and data are then relayed to the
		// form.
		assertTrue(item.isFinishing());
		shadowOf(search).receiveResult(asked, shadowOf(item).getResultCode(), shadowOf(item).getResultIntent());
	}

	/** Enters a voucher code on the booking form, as typed; returns the voucher screen. */
	private static CombinationOffsetActivity voucher(CombinationBookActivity book, String code) {
		click(book, R.id.lay5);
		Intent asked = next(book, CombinationOffsetActivity.class);
		CombinationOffsetActivity offset = start(CombinationOffsetActivity.class, new Intent(asked));
		type(offset, R.id.code_num, code);
		// Returns right after the tap; callers then wait for a toast or, on success, for handBack.
		click(offset, R.id.validata_button);
		return offset;
	}

	private static void handBack(CombinationBookActivity book, final CombinationOffsetActivity offset) {
		// Waits for result code 101 from the voucher screen. It then delivers that screen's data
		// to the booking form under the same code, using a new intent aimed at the voucher screen
		// as the request.
		await(() -> shadowOf(offset).getResultCode() == 101);
		shadowOf(book).receiveResult(new Intent(book, CombinationOffsetActivity.class), 101,
				shadowOf(offset).getResultIntent());
	}

	private static void contact(CombinationBookActivity book, String name, String tel, String email) {
		type(book, R.id.connet, name);
		type(book, R.id.tel, tel);
		type(book, R.id.emil, email);
	}

	/** Books a package as a guest (with a voucher when one is given) and returns the screen that follows. */
	private static Intent order(String combinationId, String code, Class<?> then) {
		// The intent meant for the login screen is re-aimed at the booking form, so the package it
		// carries goes along, as in a guest booking.
		CombinationBookActivity book = start(CombinationBookActivity.class, bookingIntent(combinationId));
		if (code != null)
			handBack(book, voucher(book, code));
		// The email is left empty, which the form accepts.
		contact(book, "王小明", "13912345678", "");
		click(book, R.id.lay10);
		// peekNextStartedActivity leaves the intent queued for next() to take and check; the
		// following screen opens only after the server answers.
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next(book, then);
	}

	@Test
	public void packagesOfTheCityPageAndSearch() throws InterruptedException {
		// An empty tourid asks for every package of the city.
		CombinationActivity a = start(CombinationActivity.class, intent("tourid", ""));
		ListView lv = list(a, 20);
		assertEquals("老虎滩海洋公园门票", name(lv, 0));
		assertEquals("220 元",
				((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.combination_price)).getText().toString());
		// scrolled to the bottom: the next page is appended
		scrollForPage(lv);
		// A second page of two rows brings the list to 22.
		list(a, 22);

		// 酒店套餐, 100-200元, sorted by 价格; the new search starts again at page 1
		click(a, R.id.combination_search);
		Intent asked = next(a, CombinationSearch.class);
		CombinationSearch search = start(CombinationSearch.class, new Intent(asked));
		// Row indices 2, 2 and 3 pick 酒店套餐, 100-200元 and 价格, as checked below.
		pick(search, R.id.pdt_btn, 2);
		pick(search, R.id.pdt_price_btn, 2);
		pick(search, R.id.pdt_order, 3);
		assertEquals("酒店套餐", text(search, R.id.pdt_btn_text));
		assertEquals("100-200元", text(search, R.id.pdt_price_btn_text));
		assertEquals("价格", text(search, R.id.pdt_order_text));
		click(search, R.id.sumit_btn);
		assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		// Three matches, in price order.
		lv = list(a, 3);
		assertEquals("大连酒店套餐9号", name(lv, 0));
		assertEquals("海景客栈一晚", name(lv, 1));
		assertEquals("大连酒店套餐11号", name(lv, 2));

		// a keyword nothing matches
		click(a, R.id.combination_search);
		asked = next(a, CombinationSearch.class);
		search = start(CombinationSearch.class, new Intent(asked));
		// The form reopens with the last filters chosen.
		assertEquals("酒店套餐", text(search, R.id.pdt_btn_text));
		type(search, R.id.sousuo_btn_text, "没有这个");
		click(search, R.id.sumit_btn);
		shadowOf(a).receiveResult(asked, Activity.RESULT_OK, shadowOf(search).getResultIntent());
		// No match leaves an empty adapter and shows a toast.
		list(a, 0);
		awaitToast("没有查询到数据！");
	}

	@Test
	public void packagesOfOnePlace() {
		// 立即预定 on the scenic spot's screen
		final MainActivity spot = start(MainActivity.class, intent("tourId", "1"));
		// Waits until the place's screen shows its 预定 button before tapping it.
		await(() -> spot.findViewById(R.id.yuding).getVisibility() == View.VISIBLE);
		click(spot, R.id.yuding);
		CombinationActivity a = start(CombinationActivity.class, next(spot, CombinationActivity.class));
		ListView lv = list(a, 2);
		assertEquals("老虎滩海洋公园一日游", name(lv, 1));
		// Opened for one place, the list has no search: the button is disabled and its icon
		// removed.
		assertFalse(a.findViewById(R.id.combination_search).isEnabled());
		assertNull(((ImageView) a.findViewById(R.id.main_chazhao)).getDrawable());
		lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
		// Row 1 opens the detail of package 2.
		assertEquals("2", next(a, CombinationInfoActivity.class).getStringExtra("combinationId"));
	}

	@Test
	public void packageDetailWithItsTabs() {
		CombinationInfoActivity a = detail("1");
		assertEquals("220", text(a, R.id.price));
		assertEquals("门市价：260元", text(a, R.id.marketPrice));
		assertEquals("有效期：2026-01-01 到 2027-12-31", text(a, R.id.times));
		assertEquals("已有120份出售", text(a, R.id.solu_num));
		assertEquals("含公园大门票一张。", text(a, R.id.info_text));
		// Package 1 accepts vouchers, so their picture shows; package 3 at the end does not.
		assertEquals(View.VISIBLE, a.findViewById(R.id.offset_pic).getVisibility());
		// Each tab button replaces the content of the same text view.
		click(a, R.id.prompt_btn);
		assertEquals("凭短信验证码入园，当日有效。", text(a, R.id.info_text));
		click(a, R.id.info_btn);
		assertEquals("极地馆、珊瑚馆和鸟语林一票通玩。", text(a, R.id.info_text));
		click(a, R.id.combination_info_intro_btn);
		assertEquals("收起", text(a, R.id.combination_info_intro_btn));

		// 预定: log in first, or book at once when logged in; the package goes along
		click(a, R.id.yuding);
		// The package travels to the login screen as a serializable extra.
		Combination c = (Combination) next(a, BookingLoginActivity.class).getSerializableExtra("combination");
		assertEquals("老虎滩海洋公园门票", c.getName());
		// Any LoginUser counts as logged in here, so 预定 then skips the login screen.
		ConstantList.user = new LoginUser();
		click(a, R.id.yuding);
		c = (Combination) next(a, CombinationBookActivity.class).getSerializableExtra("combination");
		assertEquals("1", c.getCombinationId());

		// no vouchers for this one
		assertEquals(View.INVISIBLE, detail("3").findViewById(R.id.offset_pic).getVisibility());
	}

	@Test
	public void logInToBookOrBookAsGuest() {
		// The tourist is added once, with a cellphone number and password to log in with, because
		// the data outlives the test.
		if (server.data.find("tourist", "cellphone", "13900001101") == null) {
			Map<String, String> t = new LinkedHashMap<String, String>();
			for (String f : new String[] { "touristId", "name", "nickname", "sex", "email", "birthday", "address",
					"interest", "picUrl" })
				t.put(f, "");
			t.put("nickname", "小周");
			t.put("cellphone", "13900001101");
			t.put("pswd", "book1101");
			t.put("atdSts", "0");
			t.put("verifySts", "1");
			t.put("lockSts", "0");
			server.data.insert("tourist", "touristId", t);
		}
		Intent booking = bookingIntent("4");
		BookingLoginActivity a = start(BookingLoginActivity.class, new Intent(booking));
		type(a, R.id.username_edit, "13900001101");
		type(a, R.id.password_edit, "wrong");
		click(a, R.id.signin_button);
		// A wrong password leaves nobody logged in.
		awaitToast("您的用户名或密码不正确");
		assertNull(ConstantList.user);

		type(a, R.id.password_edit, "book1101");
		click(a, R.id.signin_button);
		// Logging in finishes in the background; the booking form then opens with package 4 still
		// attached.
		await(() -> ConstantList.user != null);
		Intent book = next(a, CombinationBookActivity.class);
		assertEquals("4", ((Combination) book.getSerializableExtra("combination")).getCombinationId());
		assertEquals(server.data.find("tourist", "cellphone", "13900001101").get("touristId"),
				ConstantList.user.getTouristId());
		VelrorexSQLiteHelper helper = new VelrorexSQLiteHelper(RuntimeEnvironment.getApplication(), null, null, 1);
		// The phone number is stored in the local database under lgOpcode and read back through
		// IsTouristIdHave1.
		assertEquals("13900001101", helper.IsTouristIdHave1(helper.getWritableDatabase()).get("lgOpcode"));

		// 不登录预定
		ConstantList.user = null;
		a = start(BookingLoginActivity.class, new Intent(booking));
		// The login screen fills in the stored phone number.
		assertEquals("13900001101", text(a, R.id.username_edit));
		click(a, R.id.not_login_booking);
		book = next(a, CombinationBookActivity.class);
		assertEquals("旅顺口一日游", ((Combination) book.getSerializableExtra("combination")).getName());
	}

	@Test
	public void bookingIsCheckedAndSaved() {
		CombinationBookActivity book = start(CombinationBookActivity.class, bookingIntent("4"));
		assertEquals("旅顺口一日游", text(book, R.id.name));
		assertEquals("180元", text(book, R.id.order_price));
		// Starting from one, two adds and one subtraction leave 2, and the total is 2 × 180 = 360.
		click(book, R.id.add);
		click(book, R.id.add);
		click(book, R.id.sub);
		assertEquals("2", text(book, R.id.num));
		assertEquals("360元", text(book, R.id.order_price));

		// The checks run in order: contact name, then phone, then email.
		click(book, R.id.lay10);
		awaitToast("联系人不能为空");
		contact(book, "王小明", "12345", "");
		click(book, R.id.lay10);
		// Five digits are refused as a phone number.
		awaitToast("请输入正确的手机号码");
		contact(book, "王小明", "13912345678", "wang@");
		click(book, R.id.lay10);
		// wang@ has no domain and is refused.
		awaitToast("请输入正确的电子邮箱");
		contact(book, "王小明", "13912345678", "wang@example.com");
		click(book, R.id.lay10);
		await(() -> book.isFinishing());
		OrderInfo info = (OrderInfo) next(book, WXPayEntryActivity.class).getSerializableExtra("info");
		assertEquals("360", info.getPayAmount());
		Map<String, String> row = server.data.find("orderInfo", "orderId", info.getOrderId());
		// A guest's order is saved with touristId 0, quantity 2 and order status 0.
		assertEquals("0", row.get("touristId"));
		assertEquals("2", row.get("num"));
		assertEquals("0", row.get("odrSts"));
		assertEquals("wang@example.com", row.get("email"));
	}

	@Test
	public void voucherLowersTheTotal() {
		CombinationBookActivity book = start(CombinationBookActivity.class, bookingIntent("4"));
		// A single space counts as an empty code.
		CombinationOffsetActivity offset = voucher(book, " ");
		awaitToast("抵值卷码不能为空！");
		type(offset, R.id.code_num, "NOPE");
		click(offset, R.id.validata_button);
		awaitToast("抵值券不存在");
		type(offset, R.id.code_num, "DJQ009");
		click(offset, R.id.validata_button);
		// DJQ009 exists but has already been used.
		awaitToast("该抵值券已使用");
		// the code is handed back as it was checked, trimmed
		type(offset, R.id.code_num, " DJQ002 ");
		click(offset, R.id.validata_button);
		// a cleared quantity counts as one
		type(book, R.id.num, "");
		// With one trip at 180元 and the 50元 voucher, the total is 180 − 50 = 130.
		handBack(book, offset);
		assertEquals("1", text(book, R.id.num));
		assertEquals("DJQ002", text(book, R.id.codeNum));
		assertEquals("50元", text(book, R.id.code_price));
		assertEquals("130元", text(book, R.id.order_price));

		contact(book, "王小明", "13912345678", "");
		click(book, R.id.lay10);
		await(() -> book.isFinishing());
		OrderInfo info = (OrderInfo) next(book, WXPayEntryActivity.class).getSerializableExtra("info");
		// The voucher and the reduced amount go along with the order to payment.
		assertEquals("DJQ002", info.getEmoneyId());
		assertEquals("130", info.getPayAmount());
		// Submitting marks the voucher as used on the server, so a second booking is refused it.
		assertEquals("1", server.data.find("emoney", "emoneyId", "DJQ002").get("usedSts"));
		voucher(start(CombinationBookActivity.class, bookingIntent("4")), "DJQ002");
		awaitToast("该抵值券已使用");
		// packages without vouchers have no voucher row
		CombinationBookActivity other = start(CombinationBookActivity.class, bookingIntent("3"));
		assertEquals(View.GONE, other.findViewById(R.id.lay5).getVisibility());
	}

	@Test
	public void payOnTheWebOrWithWeChat() {
		// Package 4 booked as a guest with voucher DJQ001 leads to the payment screen.
		Intent pay = order("4", "DJQ001", WXPayEntryActivity.class);
		OrderInfo info = (OrderInfo) pay.getSerializableExtra("info");
		ActivityController<WXPayEntryActivity> c = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
		WXPayEntryActivity wx = c.get();
		assertEquals("旅顺口一日游", text(wx, R.id.name));
		assertEquals(info.getOrderId(), text(wx, R.id.orderId));
		assertEquals("DJQ001", text(wx, R.id.code));
		assertEquals("20元", text(wx, R.id.codePrice));
		// DJQ001 takes 20元 off 180元, leaving 160元.
		assertEquals("160元", text(wx, R.id.payPrice));
		click(wx, R.id.lay12);
		// Paying needs a payment method chosen first.
		awaitToast("请选择支付方式！");

		// on the web
		click(wx, R.id.zhifu_lay1);
		click(wx, R.id.lay12);
		CombinationPayActivity web = start(CombinationPayActivity.class, next(wx, CombinationPayActivity.class));
		// The web page gets the order id in its address.
		assertEquals("https://wap.shop.example/combinationPay.action?orderId=" + info.getOrderId(),
				shadowOf((WebView) web.findViewById(R.id.payWebView)).getLastLoadedUrl());
		click(web, R.id.close_btn);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 支付完成
		final WXPayEntryActivity chosen = wx;
		// Confirming closes both the web page and the payment screen.
		await(() -> web.isFinishing() && chosen.isFinishing());

		// with WeChat: its stand-in answers unpaid unless the test chose otherwise
		c = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup();
		wx = c.get();
		click(wx, R.id.zhifu_lay2);
		assertTrue(((CompoundButton) wx.findViewById(R.id.zhifu2)).isChecked());
		click(wx, R.id.lay12);
		// newIntent hands WeChat's answer to the same screen instance, as a reply that arrives
		// while it is open.
		c.newIntent(answer(wx));
		awaitToast("你取消了支付！");
		// After answerNextPay(0), the next answer leads to the confirmation screen, carrying the
		// order id.
		WXAPIFactory.answerNextPay(0);
		click(wx, R.id.lay12);
		c.newIntent(answer(wx));
		assertEquals(info.getOrderId(), next(wx, CombinationPayMessageActivity.class).getStringExtra("orderId"));

		// the key lookup refuses an order it does not know
		info.setOrderId("999999");
		// Order 999999 is unknown to the server, so WeChat payment for it ends in an error toast.
		wx = start(WXPayEntryActivity.class, new Intent().putExtra("info", info));
		click(wx, R.id.zhifu_lay2);
		click(wx, R.id.lay12);
		awaitToast("支付出现错误，请重新支付！");
	}

	/** WeChat's answer to the pay request the screen sent (it comes back to the same screen). */
	private static Intent answer(WXPayEntryActivity wx) {
		// Waits for the answer to be started, then checks that it is addressed to the payment
		// screen itself.
		await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		return next(wx, WXPayEntryActivity.class);
	}

	/** A free package skips payment: the order is issued at once and confirmed. */
	@Test
	public void paidConfirmation() {
		// Package 5 costs nothing, so submitting goes straight to confirmation.
		Intent paid = order("5", null, CombinationPayMessageActivity.class);
		String orderId = paid.getStringExtra("orderId");
		Map<String, String> row = server.data.find("orderInfo", "orderId", orderId);
		assertEquals("1", row.get("odrSts"));
		// The issued order gets a six-character SMS code.
		assertEquals(6, row.get("smsCode").length());
		final CombinationPayMessageActivity a = start(CombinationPayMessageActivity.class, paid);
		// The confirmation screen loads the order again, and the appearance of its id text marks
		// that the load is done.
		await(() -> text(a, R.id.orderId).length() > 0);
		assertEquals("订单编号 " + orderId + " 您的订单已支付成功", text(a, R.id.pay_message_order_id));
		assertEquals("棒棰岛海滨体验", text(a, R.id.name));
		assertEquals("1", text(a, R.id.num));
		assertEquals("0元", text(a, R.id.payPrice));
		assertEquals("13912345678", text(a, R.id.tel));
		assertEquals(View.GONE, a.findViewById(R.id.lay6).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.lay7).getVisibility());
	}
}
