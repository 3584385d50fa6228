/*
 * Writes debug messages to logcat under one shared tag, which tests read back.
 */
package org.cocos2dx.platform;

import android.util.Log;

public class DouzhiUtils {
	public static final String TAG = "Douzhi";

	public static void DebugLog(String msg) {
		Log.d(TAG, msg);
	}
}
