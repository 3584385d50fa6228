/*
 * Drives the splash, interstitial and reward-video flows through the ad SDK. The SDK posts its
 * answers to the main looper, so each step is followed by idle() before anything is asserted. Fill
 * is switched per position id with AdFill.setNoFill and reset in finally blocks, because that set
 * is static and would carry over into other tests.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.fy.hldkmj.mi.R;
import com.miui.zeus.mimo.sdk.AdFill;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.SplashAd;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.thirdsdk.ThirdConfigs;
import org.cocos2dx.thirdsdk.ThirdSdkHelper;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Splash, interstitial and reward-video ads. */
public class AdsTest extends GameTest {

	@Test
	public void splashShowsSwallowsBackAndFinishesWhenDismissed() {
		HorizonSplashAdActivity splash = Robolectric.buildActivity(HorizonSplashAdActivity.class).setup().get();
		idle();
		assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_ad_container)).getChildCount());
		// Back must be consumed (true) without finishing, so the user cannot skip the splash.
		assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(splash.isFinishing());
		// Advancing the clock by the splash display time fires the dismissal, and that finishes
		// the activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashAd.SHOW_MILLIS));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashFinishesWhenNoAdLoads() {
		AdFill.setNoFill(ThirdConfigs.VIVO_SPLASH_ID, true);
		try {
			HorizonSplashAdActivity splash = Robolectric.buildActivity(HorizonSplashAdActivity.class).setup().get();
			idle();
			assertTrue(splash.isFinishing());
		} finally {
			AdFill.setNoFill(ThirdConfigs.VIVO_SPLASH_ID, false);
		}
	}

	@Test
	public void rewardVideoFallsThroughToAFilledPositionThenAnswersLuaAndReloadsOnEachClose() {
		launch();
		// Only the first video position has no fill, so a video can come only from the second
		// position.
		AdFill.setNoFill(ThirdConfigs.VIDEO_POS_IDS[0], true);
		try {
			AppActivity.VideoADListener(11, "");
			idle();
			// The first call produces no Lua reply; only the second call, made after a filled
			// position loaded, reaches Lua.
			assertTrue(lua().isEmpty());
			AppActivity.VideoADListener(12, "");
			idle();
		} finally {
			AdFill.setNoFill(ThirdConfigs.VIDEO_POS_IDS[0], false);
		}
		assertTrue(debug().contains("loadPortraitAd onAdLoadFailed errorCode==300errorMsg===no fill for " + ThirdConfigs.VIDEO_POS_IDS[0]));
		// A full view sends stutas 1 to the caller, releases that handler and also calls the
		// global cpAdsOnclickCallback.
		assertEquals(Arrays.asList("callLuaFunctionWithString 12 {\"stutas\":1}", "releaseLuaFunction 12",
				"callLuaGlobalFunctionWithString cpAdsOnclickCallback {\"stutas\":1}"), lua());

		// An early close must answer stutas 0, and the next normal call (14) must answer 1, which
		// shows that a video was reloaded after each close.
		RewardVideoAd.closeEarly(true);
		try {
			AppActivity.VideoADListener(13, "");
			idle();
		} finally {
			RewardVideoAd.closeEarly(false);
		}
		AppActivity.VideoADListener(14, "");
		idle();
		// subList(3, 7) skips the three entries logged for handler 12.
		assertEquals(Arrays.asList("callLuaFunctionWithString 13 {\"stutas\":0}", "releaseLuaFunction 13",
				"callLuaGlobalFunctionWithString cpAdsOnclickCallback {\"stutas\":0}",
				"callLuaFunctionWithString 14 {\"stutas\":1}"), lua().subList(3, 7));
	}

	@Test
	public void interstitialShowsAtMostOncePer30Seconds() {
		launch();
		AppActivity.InterstialListener(3, "");
		idle();
		AppActivity.InterstialListener(4, "");
		idle();
		// The second request inside the window must not show another ad.
		assertEquals(1, Collections.frequency(debug(), "onAdShow"));
		// After 30 s of virtual time, the next request shows an ad again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		AppActivity.InterstialListener(5, "");
		idle();
		assertEquals(2, Collections.frequency(debug(), "onAdShow"));
	}

	@Test
	public void activityResultCallsBackOnlyWithResultCodeOne() {
		AppActivity game = launch();
		ThirdSdkHelper.mHandlerID = 13;
		// An intent without the resultCode extra gives no Lua call; with resultCode 1, the stored
		// handler 13 receives stutas 1.
		game.onActivityResult(1, ThirdSdkHelper.RESULT_CODE, new Intent());
		assertTrue(lua().isEmpty());
		game.onActivityResult(1, ThirdSdkHelper.RESULT_CODE, new Intent().putExtra("resultCode", 1));
		assertEquals("callLuaFunctionWithString 13 {\"stutas\":1}", lua().get(0));
	}
}
