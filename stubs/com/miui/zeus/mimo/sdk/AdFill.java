/*
 * Part of the ad SDK stand-in (the ad service is not rebuilt here): which position ids get an ad.
 * Every non-empty id is filled unless a test's own call marked it as having no fill. Answers are
 * posted to the main thread, never given inside the call, as a network SDK answers.
 */
package com.miui.zeus.mimo.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class AdFill {
	public static final int NO_FILL = 300;
	private static final Set<String> noFill = new HashSet<>();

	private AdFill() {
	}

	/** A test's own call: whether the position id has no fill. */
	public static void setNoFill(String positionId, boolean none) {
		if (none) {
			noFill.add(positionId);
		} else {
			noFill.remove(positionId);
		}
	}

	static boolean fills(String positionId) {
		return positionId != null && !positionId.isEmpty() && !noFill.contains(positionId);
	}

	static void later(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
