/*
 * Registers the WeChat app ID with the WeChat SDK each time this receiver gets a broadcast, using
 * an API object built from the receiving context.
 */
package com.velrorex.util.weixin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

		// 将应用的appId注册到微信
		api.registerApp("YOUR_WECHAT_APP_ID");
	}
}
