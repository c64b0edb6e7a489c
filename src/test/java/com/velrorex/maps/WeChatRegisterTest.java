/*
 * Sends the platform refresh broadcast and checks that the receiver registers the app id with the
 * WeChat SDK.
 */
package com.velrorex.maps;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.velrorex.AppTest;

/** Job 5: WeChat's refresh broadcast reaches AppRegister, which registers the app. */
public class WeChatRegisterTest extends AppTest {

	@Test
	public void refreshBroadcastRegistersTheApp() {
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
		// The broadcast is delivered on the main looper, so it must be idled before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("YOUR_WECHAT_APP_ID", WXAPIFactory.getRegisteredAppId());
	}
}
