/* Stand-in for the Tencent WeChat SDK (com.tencent.mm.sdk): the app's handle to WeChat. */
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);

	/** Hands a WeChat answer carried by the intent to the handler; false when the intent carries none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
