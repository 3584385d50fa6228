/*
 * Store sign-in, switch, quit and pay, each starting from a signed-out state with a freshly
 * launched game. The store platform signs in an account before the call under test.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.thirdsdk.ThirdSdkLogin;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Store sign-in checked by the login server, account switch, quit and pay. */
public class StoreTest extends GameTest {
	private AppActivity game;

	@Before
	public void signedOut() {
		// Clearing the static instance keeps a sign-in from an earlier test from carrying over.
		ThirdSdkLogin.instance = null;
		game = launch();
	}

	@Test
	public void sessionRefusedByTheServerShowsToastAndFailedSignInsAnswerLuaStatus0() {
		MiCommplatform.getInstance().signIn(new MiAccountInfo(7L, ""));
		AppActivity.doSdkLogin("", 6);
		idle();
		assertEquals("验证登录Session失败", ShadowToast.getTextOfLatestToast());

		// A refused session and a missing account both end the same way: status 0 followed by a
		// release of the handler.
		MiCommplatform.getInstance().signIn(null);
		AppActivity.doSdkLogin("", 10);
		idle();
		assertEquals(Arrays.asList("callLuaFunctionWithString 6 {\"status\":0}", "releaseLuaFunction 6",
				"callLuaFunctionWithString 10 {\"status\":0}", "releaseLuaFunction 10"), lua());
	}

	@Test
	public void accountSwitchSignsInTheNewAccount() {
		MiCommplatform.getInstance().signIn(new MiAccountInfo(8L, "session-8"));
		AppActivity.doSdkSwitch("", 7);
		idle();
		assertEquals("callLuaFunctionWithString 7 {\"status\":1,\"sdkUUid\":\"8\",\"extData\":\"小米账号\"}", lua().get(0));
	}

	@Test
	public void quitFinishesWhenSignedOutAndEndsTheProcessAfterTheStoreExit() {
		// With no signed-in account, quitting only finishes the activity.
		AppActivity.doSdkQuit();
		assertTrue(game.isFinishing());

		game = launch();
		MiCommplatform.getInstance().signIn(new MiAccountInfo(9L, "session-9"));
		AppActivity.doSdkBang("", 8);
		idle();
		// After a sign-in through doSdkBang, quitting goes through the store's exit. The process
		// is killed only once the looper runs, and the activity is left unfinished.
		AppActivity.doSdkQuit();
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(game.isFinishing());
	}

	@Test
	public void payHandsTheStoreTheOrderAndIsAnsweredUnpaid() throws Exception {
		// The store log must show exactly one order whose cpOrderId is dzUserId followed by 14 to
		// 17 digits, with dzCallbackInfo and dzPayAmount passed through unchanged.
		AppActivity.doSdkPay("{\"dzUserId\":\"u42\",\"dzCallbackInfo\":\"cb-1\",\"dzPayAmount\":6}", 9);
		waitFor(() -> debug().contains("xiaomi  pay 取消购买"));
		List<String> orders = logs(MiCommplatform.TAG);
		assertEquals(1, orders.size());
		assertTrue(orders.get(0), orders.get(0).matches("miUniPay cpOrderId=u42\\d{14,17} cpUserInfo=cb-1 amount=6 .*"));
		assertTrue(debug().contains("xiaomi  pay 取消购买"));
	}
}
