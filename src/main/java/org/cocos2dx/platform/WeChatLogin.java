/*
 * Sends WeChat login and web-page share requests and relays WeChat's replies to Lua. Each send
 * stores the app id and the Lua handler id in static fields, so a later request overwrites the
 * handler of an earlier one. Replies arrive as messages on the main-thread handler. The handler
 * passes the bundle's "code" string, or null when there is no bundle, to
 * ThirdSdkHelper.callbackLua.
 */
package org.cocos2dx.platform;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.thirdsdk.ThirdSdkHelper;

public class WeChatLogin {
	public static String mAppID;

	// what 1: login reply with the auth code; what 2: share success with "shareSucc", or failure with no obj
	public static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Messages with any other what value are ignored.
			if (msg.what == 1 || msg.what == 2) {
				Bundle bundle = (Bundle) msg.obj;
				ThirdSdkHelper.callbackLua(bundle == null ? null : bundle.getString("code"));
			}
		}
	};

	static IWXAPI createApi(String appId) {
		// Each call creates and registers a fresh API object for the given app id; WeChatPay goes
		// through this same method.
		IWXAPI api = WXAPIFactory.createWXAPI(ThirdSdkHelper.mActivity, appId, true);
		api.registerApp(appId);
		return api;
	}

	public static void sendAutoReq(String appId, int handlerID) {
		mAppID = appId;
		ThirdSdkHelper.mHandlerID = handlerID;
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_login";
		createApi(appId).sendReq(req);
	}

	public static void weChatShare(String title, String des, String url, int shareScene, int handlerID, String appId) {
		mAppID = appId;
		ThirdSdkHelper.mHandlerID = handlerID;
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = title;
		message.description = des;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = message;
		req.scene = shareScene;
		createApi(appId).sendReq(req);
	}
}
