/*
 * Stand-in for the ad SDK's reward video (the ad service is not rebuilt here). A loaded video
 * that is shown plays through: present, video start, complete, reward, dismissed; one that the user
 * closes early (a test's own call, closeEarly) skips from video start to dismissed with no reward.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd extends LoadedAd {
	private static boolean closeEarly;

	/** A test's own call: whether the user closes the videos shown from now on before their reward. */
	public static void closeEarly(boolean early) {
		closeEarly = early;
	}

	public interface RewardVideoLoadListener {
		void onAdRequestSuccess();

		void onAdLoadSuccess();

		void onAdLoadFailed(int errorCode, String errorMsg);
	}

	public interface RewardVideoInteractionListener {
		void onAdPresent();

		void onAdDismissed();

		void onAdFailed(String msg);

		void onAdClick();

		void onVideoStart();

		void onVideoPause();

		void onVideoSkip();

		void onVideoComplete();

		void onPicAdEnd();

		void onReward();
	}

	public void loadAd(String positionId, final RewardVideoLoadListener listener) {
		load(positionId, listener::onAdRequestSuccess, listener::onAdLoadSuccess, listener::onAdLoadFailed);
	}

	public void showAd(Activity activity, final RewardVideoInteractionListener listener) {
		final boolean shown = unload();
		AdFill.later(new Runnable() {
			@Override
			public void run() {
				if (!shown) {
					listener.onAdFailed("video not loaded");
					return;
				}
				listener.onAdPresent();
				listener.onVideoStart();
				if (!closeEarly) {
					listener.onVideoComplete();
					listener.onReward();
				} else {
					listener.onVideoSkip();
				}
				listener.onAdDismissed();
			}
		});
	}

	public void recycle() {
		unload();
	}
}
