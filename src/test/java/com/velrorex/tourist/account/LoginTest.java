/*
 * Drives the login, registration and password-reset screens end to end under Robolectric, using
 * the AccountBase helpers to start screens, type into fields, wait for toasts and catch the next
 * activity a screen starts. signIn opens LoginActivity, optionally types a phone and password, and
 * clicks sign in. savedAccount reads back the account row the app keeps in its SQLite database.
 * Multi-screen flows are followed by hand: the intent caught from one screen starts the next, so
 * screens must be visited in the order the app launches them. Several checks read or clear the
 * static ConstantList.user, which AccountBase.login also sets.
 */
package com.velrorex.tourist.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velrorex.R;
import com.velrorex.combination.activity.CombinationBookActivity;
import com.velrorex.login.activity.BookingLoginActivity;
import com.velrorex.tourist.activity.ForgotPassWordActivity;
import com.velrorex.tourist.activity.ForgotPassWordOneActivity;
import com.velrorex.tourist.activity.ForgotPassWordThreeActivity;
import com.velrorex.tourist.activity.ForgotPassWordTwoActivity;
import com.velrorex.tourist.activity.LoginActivity;
import com.velrorex.tourist.activity.LoginNewActivity;
import com.velrorex.tourist.activity.LoginNewNextActivity;
import com.velrorex.tourist.activity.MyVelrorexActivity;
import com.velrorex.tourist.activity.NonmemberGetCodeActivity;
import com.velrorex.tourist.dao.LoginVelrorexDao;
import com.velrorex.tourist.dao.ResetPswdDao;
import com.velrorex.util.ConstantList;
import com.velrorex.util.VelrorexSQLiteHelper;

/** Jobs 1-3: log in, register, forgot password. */
public class LoginTest extends AccountBase {

	/**
	 * With a null phone nothing is typed, so the click submits whatever the screen filled in on
	 * its own; the remembered-account check depends on this.
	 */
	private static LoginActivity signIn(String phone, String pswd) {
		LoginActivity a = start(LoginActivity.class, null);
		if (phone != null) {
			type(a, R.id.username_edit, phone);
			type(a, R.id.password_edit, pswd);
		}
		a.findViewById(R.id.signin_button).performClick();
		return a;
	}

	/**
	 * Opens the app's database helper and returns the map from IsTouristIdHave1, whose "password"
	 * entry is the stored password the tests compare.
	 */
	private static Map<String, Object> savedAccount() {
		VelrorexSQLiteHelper helper = new VelrorexSQLiteHelper(RuntimeEnvironment.getApplication(), null, null, 1);
		return helper.IsTouristIdHave1(helper.getWritableDatabase());
	}

	@Test
	public void logInAndStayRemembered() {
		// Cleared first so that the assertNull below proves the rejected attempt set no user.
		ConstantList.user = null;
		signIn("13800000001", "wrong");
		awaitToast("您的用户名或密码不正确");
		assertNull(ConstantList.user);

		LoginActivity a = signIn("13800000001", "abc+123");
		next(a, MyVelrorexActivity.class);
		assertEquals("1001", ConstantList.user.getTouristId());
		assertEquals("小张", ConstantList.user.getNickname());
		assertEquals("1", ConstantList.atdSts);
		// The stored password is percent-encoded ('+' becomes %2B), while the login fields show it
		// decoded as abc+123.
		assertEquals("abc%2B123", savedAccount().get("password"));

		// the next screen comes up filled from the saved account; logging in again keeps it encoded
		ConstantList.user = null;
		// Nothing is typed here, so the password field must already hold the decoded value
		// restored from the saved account.
		a = signIn(null, null);
		assertEquals("abc+123", text(a, R.id.password_edit));
		next(a, MyVelrorexActivity.class);
		assertEquals("abc%2B123", savedAccount().get("password"));
		// and so does logging in again before a booking
		BookingLoginActivity b = start(BookingLoginActivity.class, null);
		assertEquals("abc+123", text(b, R.id.password_edit));
		b.findViewById(R.id.signin_button).performClick();
		next(b, CombinationBookActivity.class);
		assertEquals("abc%2B123", savedAccount().get("password"));
		assertEquals("abc+123", text(start(LoginActivity.class, null), R.id.password_edit));

		// links of the login screen
		a = start(LoginActivity.class, null);
		a.findViewById(R.id.forget_password_layout).performClick();
		next(a, ForgotPassWordActivity.class);
		a.findViewById(R.id.registration_id_layout).performClick();
		next(a, LoginNewActivity.class);
		a.findViewById(R.id.nonmember_layout).performClick();
		next(a, NonmemberGetCodeActivity.class);
	}

	@Test
	public void registerWithTheSmsCode() throws Exception {
		LoginNewActivity a = start(LoginNewActivity.class, null);
		type(a, R.id.editText1, "13800000001");
		type(a, R.id.editText2, "reg123");
		type(a, R.id.editText3, "reg124");
		type(a, R.id.editText4, "新人");
		// The two password fields differ (reg123 against reg124), so this first click must stop at
		// the mismatch message.
		a.findViewById(R.id.registrationBtn).performClick();
		awaitToast("密码输入不一致");
		type(a, R.id.editText3, "reg123");
		a.findViewById(R.id.registrationBtn).performClick();
		// 13800000001 already has an account and is refused; switching to an unused number lets
		// the form reach the code screen.
		awaitToast("该手机号已注册");
		type(a, R.id.editText1, "13800000077");
		a.findViewById(R.id.registrationBtn).performClick();
		Intent i = next(a, LoginNewNextActivity.class);

		LoginNewNextActivity n = start(LoginNewNextActivity.class, i);
		assertEquals("验证码已发送至13800000077，请在24小时内完成验证。", text(n, R.id.cellphone_text));
		assertEquals(0xff616161, ((TextView) n.findViewById(R.id.again_text)).getCurrentTextColor());
		// Until the code is confirmed the new number cannot log in: the login result code is -1
		// rather than 0.
		assertEquals(-1, new LoginVelrorexDao().getObject("13800000077", "reg123")
				.getResult().getCode());
		// Appending a digit makes the code wrong, so the screen must reject it and stay open.
		type(n, R.id.verifyCode_edit, smsCode("13800000077") + "9");
		n.findViewById(R.id.registrationBtn).performClick();
		awaitToast("验证码不正确");
		type(n, R.id.verifyCode_edit, smsCode("13800000077"));
		// with the service gone the check fails, says so, and the screen stays
		withServiceGone("ws1", () -> {
			n.findViewById(R.id.registrationBtn).performClick();
			awaitToast("请求服务器异常！");
		});
		assertFalse(n.isFinishing());
		n.findViewById(R.id.registrationBtn).performClick();
		awaitToast("注册成功！");
		assertTrue(n.isFinishing());
		// The nickname typed on the first screen comes back from a real login, proving
		// registration finished on the server.
		assertEquals("新人", login("13800000077", "reg123").getNickname());
	}

	@Test
	public void forgotPasswordThenLogInWithTheNewOne() throws Exception {
		// An unknown number and a locked one are each refused before any code is sent; only
		// 13800000003 moves on to the code step.
		ForgotPassWordActivity a = start(ForgotPassWordActivity.class, null);
		type(a, R.id.userName_edit, "13800000099");
		a.findViewById(R.id.nextBtn).performClick();
		awaitToast("该用户不存在");
		type(a, R.id.userName_edit, "13800000005");
		a.findViewById(R.id.nextBtn).performClick();
		awaitToast("的账号已被锁定，如需解锁请致电客服中心0123-45678");
		type(a, R.id.userName_edit, "13800000003");
		a.findViewById(R.id.nextBtn).performClick();
		Intent i = next(a, ForgotPassWordOneActivity.class);

		ForgotPassWordOneActivity one = start(ForgotPassWordOneActivity.class, i);
		assertEquals("验证码已发送至13800000003，请在24小时内完成验证。", text(one, R.id.cellphone_text));
		type(one, R.id.verifyCode_edit, smsCode("13800000003"));
		one.findViewById(R.id.nextBtn).performClick();
		i = next(one, ForgotPassWordTwoActivity.class);

		ForgotPassWordTwoActivity two = start(ForgotPassWordTwoActivity.class, i);
		type(two, R.id.newPassWord_edit, "new456");
		type(two, R.id.again_edit, "new457");
		two.findViewById(R.id.nextBtn).performClick();
		// The two new passwords differ (new456 against new457), so step two must stop until they
		// match.
		awaitToast("两次输入密码不一致！");
		type(two, R.id.again_edit, "new456");
		two.findViewById(R.id.nextBtn).performClick();
		i = next(two, ForgotPassWordThreeActivity.class);

		ForgotPassWordThreeActivity three = start(ForgotPassWordThreeActivity.class, i);
		assertEquals(View.GONE, three.findViewById(R.id.returnText).getVisibility());
		three.findViewById(R.id.usercenter_layout).performClick();
		// The user-center link on the last step closes it; the new password then logs in and
		// returns tourist id 1003.
		assertTrue(three.isFinishing());
		assertEquals("1003", login("13800000003", "new456").getTouristId());
		// the code was used up: no second reset without a new one
		assertEquals(-1, new ResetPswdDao().getObject("13800000003", "x").getCode());
	}
}
