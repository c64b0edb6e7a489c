/*
 * Stand-in for the Tencent WeChat SDK (com.tencent.mm.sdk): makes the handle to WeChat. The stand-in WeChat
 * remembers the registered app id and answers every pay request as not paid (errCode -2, cancelled), through the
 * app's wxapi.WXPayEntryActivity, as WeChat would; only a test's own call to answerNextPay may choose another answer.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	private static final String EXTRA_TYPE = "wxstandin_type";
	private static final String EXTRA_ERRCODE = "wxstandin_errcode";
	private static final String EXTRA_PREPAYID = "wxstandin_prepayid";
	private static final String EXTRA_EXTDATA = "wxstandin_extdata";

	private static volatile String registeredAppId;
	private static volatile int nextPayAnswer = -2;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandIn(context, appId);
	}

	/** The app id last registered with the stand-in WeChat, or null. */
	public static String getRegisteredAppId() {
		return registeredAppId;
	}

	/** For tests: the errCode of the next pay answer only (afterwards it is -2 again). */
	public static void answerNextPay(int errCode) {
		nextPayAnswer = errCode;
	}

	private static final class StandIn implements IWXAPI {
		private final Context context;
		private String appId;

		StandIn(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		public boolean registerApp(String appId) {
			if (appId == null || appId.length() == 0)
				return false;
			this.appId = appId;
			registeredAppId = appId;
			return true;
		}

		public boolean isWXAppInstalled() {
			return true;
		}

		/** A pay request is answered through the app's WXPayEntryActivity; other requests are refused. */
		public boolean sendReq(BaseReq req) {
			if (!(req instanceof PayReq) || !req.checkArgs())
				return false;
			PayReq pay = (PayReq) req;
			int errCode = nextPayAnswer;
			nextPayAnswer = -2;
			Intent answer = new Intent();
			answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
			answer.putExtra(EXTRA_TYPE, req.getType());
			answer.putExtra(EXTRA_ERRCODE, errCode);
			answer.putExtra(EXTRA_PREPAYID, pay.prepayId);
			answer.putExtra(EXTRA_EXTDATA, pay.extData);
			answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (!(context instanceof Activity))
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(answer);
			return true;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null || intent.getIntExtra(EXTRA_TYPE, 0) != 5)
				return false;
			PayResp resp = new PayResp();
			resp.errCode = intent.getIntExtra(EXTRA_ERRCODE, -2);
			resp.prepayId = intent.getStringExtra(EXTRA_PREPAYID);
			resp.extData = intent.getStringExtra(EXTRA_EXTDATA);
			handler.onResp((BaseResp) resp);
			return true;
		}
	}
}
