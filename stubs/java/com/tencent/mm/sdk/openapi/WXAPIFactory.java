/*
 * Stand-in for the Tencent WeChat SDK (com.tencent.mm.sdk): makes the handle to WeChat. The stand-in WeChat
 * remembers the registered app id and answers every pay request as not paid (errCode -2, cancelled), through the
 * app's wxapi.WXPayEntryActivity, as WeChat would; only a test's own call to answerNextPay may choose another answer.
 */
package com.tencent.mm.sdk.openapi;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
	private static final String EXTRA_ANSWER = "wxstandin_answer";
	/** The answers sent, by the one-off token their intent carries: an intent the stand-in did not send has none. */
	private static final Map<String, PayResp> ANSWERS = new ConcurrentHashMap<String, PayResp>();

	private static volatile String registeredAppId;
	private static volatile int nextPayAnswer = -2;

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StandIn(context);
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

		StandIn(Context context) {
			this.context = context;
		}

		public boolean registerApp(String appId) {
			if (appId == null || appId.length() == 0)
				return false;
			registeredAppId = appId;
			return true;
		}

		public boolean isWXAppInstalled() {
			return true;
		}

		/** A pay request with its app id and prepay id is answered through the app's WXPayEntryActivity; others are refused. */
		public boolean sendReq(BaseReq req) {
			if (!(req instanceof PayReq))
				return false;
			PayReq pay = (PayReq) req;
			if (pay.appId == null || pay.appId.length() == 0 || pay.prepayId == null || pay.prepayId.length() == 0)
				return false;
			PayResp resp = new PayResp();
			resp.errCode = nextPayAnswer;
			nextPayAnswer = -2;
			String token = UUID.randomUUID().toString();
			ANSWERS.put(token, resp);
			Intent answer = new Intent();
			answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
			answer.putExtra(EXTRA_ANSWER, token);
			answer.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			if (!(context instanceof Activity))
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(answer);
			return true;
		}

		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			String token = intent == null || handler == null ? null : intent.getStringExtra(EXTRA_ANSWER);
			PayResp resp = token == null ? null : ANSWERS.remove(token);
			if (resp == null)
				return false;
			handler.onResp((BaseResp) resp);
			return true;
		}
	}
}
