/*
 * Part of the ad SDK stand-in (the ad service is not rebuilt here): the load state that the
 * interstitial and the reward video share. A load answers later, on the main thread.
 */
package com.miui.zeus.mimo.sdk;

import java.util.function.BiConsumer;

abstract class LoadedAd {
	private boolean loaded;

	void load(final String positionId, final Runnable onRequestSuccess, final Runnable onLoadSuccess,
			final BiConsumer<Integer, String> onLoadFailed) {
		AdFill.later(new Runnable() {
			@Override
			public void run() {
				if (!AdFill.fills(positionId)) {
					onLoadFailed.accept(AdFill.NO_FILL, "no fill for " + positionId);
					return;
				}
				onRequestSuccess.run();
				loaded = true;
				onLoadSuccess.run();
			}
		});
	}

	/** Drops the loaded ad; says whether there was one to show. */
	boolean unload() {
		boolean was = loaded;
		loaded = false;
		return was;
	}
}
