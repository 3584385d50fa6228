/*
 * Checks ThirdUserInfoTask against the login server, with bodies::add as the listener and
 * awaitBody waiting for the answer. Also checks the simpler bridge calls: the app jump, the
 * re-login acknowledgement and the pay record used by doReyunPaySuccess.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.thirdsdk.ThirdUserInfoTask;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** User info requests through ThirdUserInfoTask, and the small jobs Lua asks of ThirdSdkHelper. */
public class HelpersTest extends GameTest {
	private final List<String> bodies = new ArrayList<>();
	private final Context context = RuntimeEnvironment.getApplication();

	private String awaitBody() throws InterruptedException {
		waitFor(() -> !bodies.isEmpty());
		// Exactly one body is expected per request; a second body would mean a duplicate callback.
		assertEquals(1, bodies.size());
		return bodies.remove(0);
	}

	@Test
	public void userInfoRequestsHandTheBodyOrNullWhenCancelled() throws Exception {
		ThirdUserInfoTask task = ThirdUserInfoTask.newInstance();
		Map<String, String> params = new LinkedHashMap<>();
		// The space, '&' and '=' must survive URL encoding for the echoed token to match.
		params.put("token", "a b&c=d");
		params.put("appkey", "k1");
		task.doRequest(context, "https://login.example:51822/NewMJLogin/qihulongin", params, bodies::add);
		assertEquals("a b&c=d", new JSONObject(awaitBody()).getString("token"));

		// The two-string overload builds the request itself; the server echoes token and appkey
		// back with errcode 200.
		task.doRequest(context, "tok", "key", bodies::add);
		JSONObject user = new JSONObject(awaitBody());
		assertEquals("tok key 200", user.getString("token") + " " + user.getString("appkey") + " " + user.getInt("errcode"));

		task.doRequest(context, "tok", "key", bodies::add);
		// Cancelling right after the request must succeed and must deliver null in place of a
		// body.
		assertTrue(task.doCancel());
		assertEquals(null, awaitBody());
	}

	@Test
	public void appJumpOpensTheUrlAndReLoginIsAcknowledged() {
		AppActivity game = launch();
		AppActivity.doAppJump("weixin://dl/business");
		Intent view = shadowOf(game).getNextStartedActivity();
		// The jump must start an ACTION_VIEW intent whose data is the given URL.
		assertEquals(Intent.ACTION_VIEW + " weixin://dl/business", view.getAction() + " " + view.getDataString());

		AppActivity.displayReLoginView(31);
		// Re-login is acknowledged synchronously with status "1" as a string, so no idle is
		// needed.
		assertEquals("callLuaFunctionWithString 31 {\"status\":\"1\"}", lua().get(0));
	}

	@Test
	public void payRecordIsLoggedInItsFormAndUsedOnce() {
		AppActivity.setPayInfo("u1", "wx", "6.00");
		AppActivity.doReyunPaySuccess();
		AppActivity.doReyunPaySuccess();
		List<String> debug = debug();
		// The first success logs a serial made of the userid, an underscore, 14 digits, an
		// underscore and 4 digits.
		assertTrue(debug.get(1), debug.get(1).matches("reyun  doReyunPaySuccess  m_LiuShuiHao =u1_\\d{14}_\\d{4}"));
		assertEquals("reyun  ThirdSdkHelper doReyunPaySuccess Success", debug.get(4));
		// The second call logs an empty serial and no second success, so the record set by
		// setPayInfo is used once.
		assertEquals("reyun  doReyunPaySuccess  m_LiuShuiHao =", debug.get(5));
		assertFalse(debug.subList(5, debug.size()).contains("reyun  ThirdSdkHelper doReyunPaySuccess Success"));
	}
}
