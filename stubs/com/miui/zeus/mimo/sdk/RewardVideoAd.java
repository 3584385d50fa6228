/*
 * Stand-in for the ad SDK's reward video (the ad service is not rebuilt here). A loaded video
 * that is shown plays through: present, video start, complete, reward, dismissed.
 */
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

public class RewardVideoAd extends LoadedAd {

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
				listener.onVideoComplete();
				listener.onReward();
				listener.onAdDismissed();
			}
		});
	}

	public void recycle() {
		unload();
	}
}
