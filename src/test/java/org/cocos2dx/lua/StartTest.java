/*
 * Follows a cold start. onCreate selects the WeChat app id for this package and opens the splash
 * activity, and the splash is then run from that same intent. After a store sign-in, doSdkLogin
 * answers Lua with the account's uid and then releases the handler.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Arrays;

import org.cocos2dx.thirdsdk.ThirdConfigs;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the game, its splash ad on top, then Lua signs in with the store. */
public class StartTest extends GameTest {

	@Test
	public void gameStartsUnderItsSplashAndSignsIn() {
		AppActivity game = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertEquals("wx0hldkmjmi000001", ThirdConfigs.WX_APP_ID);
		Intent splash = shadowOf(game).getNextStartedActivity();
		assertEquals(HorizonSplashAdActivity.class.getName(), splash.getComponent().getClassName());
		Robolectric.buildActivity(HorizonSplashAdActivity.class, splash).setup();
		idle();

		MiCommplatform.getInstance().signIn(new MiAccountInfo(20260001L, "session-1"));
		AppActivity.doSdkLogin("", 5);
		idle();
		assertEquals(Arrays.asList("callLuaFunctionWithString 5 {\"status\":1,\"sdkUUid\":\"20260001\",\"extData\":\"小米账号\"}",
				"releaseLuaFunction 5"), lua());
	}
}
