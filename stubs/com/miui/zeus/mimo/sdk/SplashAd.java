/*
 * Stand-in for the ad SDK's splash ad (the ad service is not rebuilt here). A filled position
 * puts a plain solid placeholder view into the container and is dismissed after a few seconds.
 */
package com.miui.zeus.mimo.sdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {
	public static final long SHOW_MILLIS = 3000;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public interface SplashAdListener {
		void onAdShow();

		void onAdClick();

		void onAdDismissed();

		void onAdLoadFailed(int errorCode, String errorMessage);

		void onAdLoaded();

		void onAdRenderFailed();
	}

	public void loadAndShow(final ViewGroup container, final String positionId, final SplashAdListener listener) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!AdFill.fills(positionId)) {
					listener.onAdLoadFailed(AdFill.NO_FILL, "no fill for " + positionId);
					return;
				}
				listener.onAdLoaded();
				if (container == null) {
					listener.onAdRenderFailed();
					return;
				}
				View ad = new View(container.getContext());
				ad.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
				container.addView(ad, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				listener.onAdShow();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						listener.onAdDismissed();
					}
				}, SHOW_MILLIS);
			}
		});
	}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}
