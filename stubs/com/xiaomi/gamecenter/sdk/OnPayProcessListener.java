/* Stand-in for the store SDK's pay callback (the store's billing service is not rebuilt here). */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {
	void finishPayProcess(int code);
}
