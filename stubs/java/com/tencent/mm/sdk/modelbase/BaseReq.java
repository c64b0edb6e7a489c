/* Stand-in for the Tencent WeChat SDK (com.tencent.mm.sdk): a request sent to WeChat. */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
