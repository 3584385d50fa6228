/*
 * Stand-in for the ad SDK's interstitial ad (the ad service is not rebuilt here). A loaded ad
 * that is shown reports that it showed, then that it closed; showing one that is not loaded
 * fails to render.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class InterstitialAd extends LoadedAd {

	public interface InterstitialAdLoadListener {
		void onAdRequestSuccess();

		void onAdLoadSuccess();

		void onAdLoadFailed(int errorCode, String errorMsg);
	}

	public interface InterstitialAdInteractionListener {
		void onAdClick();

		void onAdShow();

		void onAdClosed();

		void onRenderFail(int reason, String message);

		void onVideoStart();

		void onVideoPause();

		void onVideoResume();

		void onVideoEnd();
	}

	public void loadAd(String positionId, final InterstitialAdLoadListener listener) {
		load(positionId, listener::onAdRequestSuccess, listener::onAdLoadSuccess, listener::onAdLoadFailed);
	}

	public void show(Activity activity, final InterstitialAdInteractionListener listener) {
		final boolean shown = unload();
		AdFill.later(new Runnable() {
			@Override
			public void run() {
				if (!shown) {
					listener.onRenderFail(1, "ad not loaded");
					return;
				}
				listener.onAdShow();
				listener.onAdClosed();
			}
		});
	}

	public void destroy() {
		unload();
	}
}
