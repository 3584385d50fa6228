/* Stand-in for the store SDK's exit callback (the store's service is not rebuilt here). */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
	void onExit(int code);
}
