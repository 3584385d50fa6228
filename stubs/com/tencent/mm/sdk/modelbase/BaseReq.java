/* Stand-in for the WeChat SDK's request base (WeChat's sign-in and pay service is not rebuilt here). */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
	public abstract int getType();
}
