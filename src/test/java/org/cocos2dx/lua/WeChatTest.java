/*
 * Covers WeChat login, share and pay by starting the reply intent that the game's request
 * produced, then reading each Lua answer from the bridge log. Pay is checked on the last request
 * that sendReq received.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fy.hldkmj.mi.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.Robolectric;

/** WeChat login, share and pay; WeChat answers by starting WXEntryActivity. */
public class WeChatTest extends GameTest {

	/**
	 * Runs the entry activity on the reply and drains the looper, so its message reaches
	 * WeChatLogin's handler and then Lua.
	 */
	private static void answer(Intent reply) {
		assertEquals(WXEntryActivity.class.getName(), reply.getComponent().getClassName());
		Robolectric.buildActivity(WXEntryActivity.class, reply).setup();
		idle();
	}

	@Test
	public void loginGivesLuaTheAuthCodeAndCancelGivesFailure() {
		AppActivity game = launch();
		AppActivity.doQQWXLogin(21);
		Intent reply = shadowOf(game).getNextStartedActivity();
		answer(reply);
		// On success, status carries the reply's auth code.
		assertEquals("callLuaFunctionWithString 21 {\"status\":\"" + reply.getStringExtra(WXAPIFactory.EXTRA_CODE) + "\"}",
				lua().get(0));

		AppActivity.doSdkAutoLogin(22);
		// A user cancel yields status "fail"; it is read at index 2 because the first login's two
		// entries come before it.
		answer(shadowOf(game).getNextStartedActivity().putExtra(WXAPIFactory.EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL));
		assertEquals("callLuaFunctionWithString 22 {\"status\":\"fail\"}", lua().get(2));
	}

	@Test
	public void shareGivesShareSuccAndParamsMissingAKeyShareNothing() {
		AppActivity game = launch();
		AppActivity.doSdkShare(24, 0, "{\"title\":\"t\",\"url\":\"http://example.com/\"}");
		// Params without des and shareScene start no request at all.
		assertNull(shadowOf(game).getNextStartedActivity());

		AppActivity.doSdkShare(23, 0, "{\"title\":\"t\",\"url\":\"http://example.com/\",\"des\":\"d\",\"shareScene\":1}");
		answer(shadowOf(game).getNextStartedActivity());
		assertEquals("callLuaFunctionWithString 23 {\"status\":\"shareSucc\"}", lua().get(0));
	}

	@Test
	public void payRequestIsBuiltFromTheJson() {
		launch();
		AppActivity.doWXPay("{\"appid\":\"wxa\",\"partnerid\":\"p1\",\"prepayid\":\"pre1\",\"noncestr\":\"n1\","
				+ "\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s1\"}", 25);
		// lastRequest is what sendReq received, so each JSON field can be checked on the PayReq.
		PayReq req = (PayReq) WXAPIFactory.lastRequest;
		assertEquals("wxa p1 pre1 n1 1700000000 Sign=WXPay s1", String.join(" ", req.appId, req.partnerId,
				req.prepayId, req.nonceStr, req.timeStamp, req.packageValue, req.sign));
	}
}
