/* Stand-in for the Tencent WeChat SDK (com.tencent.mm.sdk): a request sent to WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public String transaction;
	public String openId;

	/** The kind of request (5 = pay). */
	public abstract int getType();

	public boolean checkArgs() {
		return true;
	}
}
