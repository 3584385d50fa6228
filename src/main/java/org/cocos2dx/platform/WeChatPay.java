/*
 * Builds a WeChat PayReq from the server's pay JSON and sends it through an API registered for
 * that JSON's own appid. A missing key stops the method before anything is sent, and the error is
 * only logged.
 */
package org.cocos2dx.platform;

import com.tencent.mm.sdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatPay {

	/** Sends WeChat a PayReq built from the pay JSON (appid, partnerid, prepayid, noncestr, timestamp, package, sign). */
	public static void sendPayReq(String payInfo, int handlerID) {
		try {
			JSONObject json = new JSONObject(payInfo);
			PayReq req = new PayReq();
			req.appId = json.getString("appid");
			req.partnerId = json.getString("partnerid");
			req.prepayId = json.getString("prepayid");
			req.nonceStr = json.getString("noncestr");
			req.timeStamp = json.getString("timestamp");
			req.packageValue = json.getString("package");
			req.sign = json.getString("sign");
			WeChatLogin.createApi(req.appId).sendReq(req);
		} catch (JSONException e) {
			DouzhiUtils.DebugLog("WeChatPay bad payInfo: " + e.getMessage());
		}
	}
}
