/*
 * Stand-in for the WeChat SDK's API factory. There is no WeChat app here: sendReq of a login or a
 * share answers as WeChat does, by starting the app's <package>.wxapi.WXEntryActivity with the
 * reply (errCode, type and, for a login, an auth code made here); handleIntent reads that reply
 * back and hands it to onResp. A pay request is taken, kept in lastRequest, and nothing is paid.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXAPIFactory {
	public static final String EXTRA_ERR_CODE = "_wxapi_errcode";
	public static final String EXTRA_TYPE = "_wxapi_command_type";
	public static final String EXTRA_CODE = "_wxapi_sendauth_resp_token";

	public static BaseReq lastRequest;

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return id != null;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				lastRequest = req;
				if (req.getType() != SendAuth.TYPE && req.getType() != SendMessageToWX.TYPE) {
					return true;
				}
				Intent reply = new Intent().setComponent(new ComponentName(context.getPackageName(),
						context.getPackageName() + ".wxapi.WXEntryActivity"));
				reply.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				reply.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK).putExtra(EXTRA_TYPE, req.getType());
				if (req.getType() == SendAuth.TYPE) {
					reply.putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""));
				}
				context.startActivity(reply);
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
					return false;
				}
				BaseResp resp;
				if (intent.getIntExtra(EXTRA_TYPE, 0) == SendAuth.TYPE) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = intent.getStringExtra(EXTRA_CODE);
					resp = auth;
				} else {
					resp = new SendMessageToWX.Resp();
				}
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
