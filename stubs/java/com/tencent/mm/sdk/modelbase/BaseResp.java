/* Stand-in for the Tencent WeChat SDK (com.tencent.mm.sdk): WeChat's answer to a request. */
package com.tencent.mm.sdk.modelbase;

/** WeChat's answer: errCode 0 = done, -1 = failed, -2 = cancelled by the user. */
public abstract class BaseResp {
	public int errCode;

	/** The kind of request answered (5 = pay). */
	public abstract int getType();
}
