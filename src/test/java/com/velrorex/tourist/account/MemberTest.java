/*
 * Checks the member screens reached after login: the account home and every row it opens, the
 * profile and its edit form, password change and phone rebinding. Each test logs in through
 * AccountBase.login, which sets the static ConstantList.user, then starts screens and follows the
 * intents they fire with next. Where a screen returns a result, the test passes the child's result
 * by hand to the parent with receiveResult. Outcomes are confirmed by logging in again and
 * checking the fields that come back.
 */
package com.velrorex.tourist.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.velrorex.R;
import com.velrorex.tourist.activity.AdviceActivity;
import com.velrorex.tourist.activity.AtdAttendanceListActivity;
import com.velrorex.tourist.activity.BindingPhoneActivity;
import com.velrorex.tourist.activity.BindingPhoneCompleteActivity;
import com.velrorex.tourist.activity.BindingPhoneNewNumberActivity;
import com.velrorex.tourist.activity.BindingPhoneOldNumberActivity;
import com.velrorex.tourist.activity.BonusActivity;
import com.velrorex.tourist.activity.BonusWithdrawalActivity;
import com.velrorex.tourist.activity.ChangePasswordActivity;
import com.velrorex.tourist.activity.ComparisionListActivity;
import com.velrorex.tourist.activity.ComplainActivity;
import com.velrorex.tourist.activity.DaqActivity;
import com.velrorex.tourist.activity.IntegralActivity;
import com.velrorex.tourist.activity.ItgExchangeActivity;
import com.velrorex.tourist.activity.MyVelrorexActivity;
import com.velrorex.tourist.activity.OrderActivity;
import com.velrorex.tourist.activity.PersonalActivity;
import com.velrorex.tourist.activity.PersonalNextActivity;
import com.velrorex.tourist.activity.PlanActivity;
import com.velrorex.tourist.activity.TravelogueActivity;
import com.velrorex.util.ConstantList;

/** Jobs 4-7: account home, profile, password, phone. */
public class MemberTest extends AccountBase {

	@Test
	public void accountHomeOpensEachRow() throws Exception {
		login("13800000001", "abc+123");
		MyVelrorexActivity a = start(MyVelrorexActivity.class, null);
		assertEquals("1001", text(a, R.id.showUserId));
		assertEquals(View.VISIBLE, a.findViewById(R.id.atdattendance_layout).getVisibility());
		// The member row reacts to touch rather than click, so it gets a down and an up event.
		touch(a.findViewById(R.id.showUserId_layout));
		next(a, PersonalActivity.class);
		// Each pair maps a row's view id to the activity its click must start; next takes that
		// intent off the activity's queue, so each check sees only the click just before it.
		Object[][] rows = { { R.id.binding_phone_number_layout, BindingPhoneActivity.class },
				{ R.id.changepassword_layout, ChangePasswordActivity.class }, { R.id.order_layout, OrderActivity.class },
				{ R.id.my_travel_plan_layout, PlanActivity.class }, { R.id.my_travelogue_layout, TravelogueActivity.class },
				{ R.id.daq_layout, DaqActivity.class }, { R.id.vote_layout, ComparisionListActivity.class },
				{ R.id.my_integral_layout, IntegralActivity.class }, { R.id.exchange_record_layout, ItgExchangeActivity.class },
				{ R.id.bonus_layout, BonusActivity.class }, { R.id.withdrawal_layout, BonusWithdrawalActivity.class },
				{ R.id.traveling_complaint_layout, ComplainActivity.class }, { R.id.consultation_layout, AdviceActivity.class },
				{ R.id.atdattendance_layout, AtdAttendanceListActivity.class } };
		for (Object[] row : rows) {
			a.findViewById((Integer) row[0]).performClick();
			next(a, (Class<?>) row[1]);
		}

		a.findViewById(R.id.exitBtn).performClick();
		// Logging out goes through a confirm dialog; its positive button must clear
		// ConstantList.user and finish the home screen.
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(() -> ConstantList.user == null);
		assertTrue(a.isFinishing());

		login("13800000006", "pass06");
		// Member 13800000006 gets the home screen with the attendance row hidden, unlike
		// 13800000001 above.
		assertEquals(View.GONE, start(MyVelrorexActivity.class, null).findViewById(R.id.atdattendance_layout).getVisibility());
	}

	@Test
	public void profileShowsAndSavesTheMember() throws Exception {
		login("13800000001", "abc+123");
		ImageView qr = (ImageView) start(PersonalActivity.class, null).findViewById(R.id.codeImageView);
		assertEquals(View.VISIBLE, qr.getVisibility());
		// Member 13800000001's profile shows a QR image 400 pixels wide; member 13800000006 below
		// gets none.
		assertEquals(400, ((BitmapDrawable) qr.getDrawable()).getBitmap().getWidth());

		login("13800000006", "pass06");
		PersonalActivity p = start(PersonalActivity.class, null);
		assertEquals(View.GONE, p.findViewById(R.id.codeImageView).getVisibility());
		assertEquals("小孙", text(p, R.id.nickname));
		assertEquals("13800000006", text(p, R.id.cellphone));
		p.findViewById(R.id.bianji).performClick();
		// edit is kept only to route the form's result back to p; the form itself is started
		// without it and must still show the member's phone.
		Intent edit = next(p, PersonalNextActivity.class);

		PersonalNextActivity e = start(PersonalNextActivity.class, null);
		assertEquals("手机号：13800000006", text(e, R.id.cellphone));
		type(e, R.id.nickname, "孙小八");
		type(e, R.id.interest, "美食,徒步");
		e.findViewById(R.id.lin4).performClick();
		// Picking the first item of the sex dialog must set the field to 男.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals("男", text(e, R.id.sex));
		// with the service gone the save fails, says so, and the form stays
		withServiceGone("ws1", () -> {
			e.findViewById(R.id.baocun).performClick();
			awaitToast("网络连接失败！");
		});
		assertFalse(e.isFinishing());
		e.findViewById(R.id.baocun).performClick();
		awaitToast("保存成功！");
		// The saved form reports RESULT_OK, and passing that to the profile through receiveResult
		// must refresh the nickname and sex shown there.
		assertEquals(Activity.RESULT_OK, shadowOf(e).getResultCode());
		shadowOf(p).receiveResult(edit, Activity.RESULT_OK, null);
		assertEquals("孙小八", text(p, R.id.nickname));
		assertEquals("男", text(p, R.id.sex));

		// A fresh login proves the edits reached the server and not only the screen.
		ConstantList.user = null;
		login("13800000006", "pass06");
		assertEquals("孙小八", ConstantList.user.getNickname());
		assertEquals("美食,徒步", ConstantList.user.getInterest());
		assertEquals("男", ConstantList.user.getSex());
	}

	@Test
	public void changePassword() throws Exception {
		login("13800000002", "pass02");
		ChangePasswordActivity a = start(ChangePasswordActivity.class, null);
		// The wrong old password is caught first; once it is right the differing confirmation pw3
		// is caught next, and only the third click saves.
		type(a, R.id.oldPassWord, "nope");
		type(a, R.id.newPassWord, "pw2");
		type(a, R.id.againPassWord, "pw2");
		a.findViewById(R.id.saveBtn).performClick();
		awaitToast("原密码不正确");
		type(a, R.id.oldPassWord, "pass02");
		type(a, R.id.againPassWord, "pw3");
		a.findViewById(R.id.saveBtn).performClick();
		awaitToast("两次输入的新密码不一致");
		type(a, R.id.againPassWord, "pw2");
		a.findViewById(R.id.saveBtn).performClick();
		awaitToast("修改成功");
		// A successful save empties the old-password field.
		assertEquals("", text(a, R.id.oldPassWord));
		assertEquals("1002", login("13800000002", "pw2").getTouristId());
	}

	@Test
	public void rebindPhone() throws Exception {
		login("13800000004", "pass04");
		BindingPhoneActivity a = start(BindingPhoneActivity.class, null);
		assertEquals("13800000004", text(a, R.id.phonenumber));
		a.findViewById(R.id.bianji).performClick();
		Intent i = next(a, BindingPhoneOldNumberActivity.class);

		BindingPhoneOldNumberActivity old = start(BindingPhoneOldNumberActivity.class, i);
		assertEquals("原手机号码：13800000004", text(old, R.id.phonenumber_text));
		// No button is pressed before this toast: the old-number screen asks for a code as soon as
		// it opens.
		awaitToast("获取成功！");
		type(old, R.id.verifyCode_edit, smsCode("13800000004") + "9");
		old.findViewById(R.id.nextBtn).performClick();
		awaitToast("验证码不正确");
		type(old, R.id.verifyCode_edit, smsCode("13800000004"));
		old.findViewById(R.id.nextBtn).performClick();
		next(old, BindingPhoneNewNumberActivity.class);

		// The new-number screen starts without the caught intent, and its code is sent only after
		// the get-code row is clicked.
		BindingPhoneNewNumberActivity n = start(BindingPhoneNewNumberActivity.class, null);
		type(n, R.id.newphonenumber_edit, "13800000044");
		n.findViewById(R.id.getverifyCode_layout).performClick();
		awaitToast("获取成功！");
		type(n, R.id.verifyCode_edit, smsCode("13800000044"));
		n.findViewById(R.id.nextBtn).performClick();
		next(n, BindingPhoneCompleteActivity.class);
		assertNotNull(start(BindingPhoneCompleteActivity.class, null).findViewById(R.id.lin1));
		// After rebinding, the profile shows the new number and the unchanged password logs in
		// with it, returning the same tourist id 1004.
		assertEquals("13800000044", text(start(PersonalActivity.class, null), R.id.cellphone));
		assertEquals("1004", login("13800000044", "pass04").getTouristId());
	}
}
