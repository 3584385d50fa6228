/*
 * Receives WeChat's result for a login or share started elsewhere, relays it to
 * WeChatLogin.handler as a Message, then closes. onCreate and onNewIntent hand the intent to the
 * IWXAPI, which calls back into onReq or onResp.
 */
package com.fy.hldkmj.mi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.cocos2dx.platform.WeChatLogin;

public class WXEntryActivity  extends Activity implements IWXAPIEventHandler{
	private BaseResp resp = null;
	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("WeiChatLogin", "WXEntryActivity  onCreate ---------");
		api = WXAPIFactory.createWXAPI(this, WeChatLogin.mAppID, false);
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.v("WeiChatLogin", "onReq++++++++++++");
	}
	
	@Override
	public void onResp(BaseResp resp) {
			
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// Type 1 is the auth response, so the cast to SendAuth.Resp holds only inside this
			// branch.
			if (resp.getType() == 1) {
				Log.v("", "this is WXLogin callBack .... ") ;
				String code = ((SendAuth.Resp)resp).code ;
				Message message = WeChatLogin.handler.obtainMessage();
		        message.what = 1;
		        Bundle bundle = new Bundle();
		        bundle.putString("code", code);	        
		        message.obj = bundle;
		        WeChatLogin.handler.sendMessage(message);	
			}else if (resp.getType() == 2) {
				Log.v("", "this is share callBack .... ") ;
				Message message = WeChatLogin.handler.obtainMessage();
		        message.what = 2;
		        Bundle bundle = new Bundle();
		        bundle.putString("code", "shareSucc");	        
		        message.obj = bundle;
		        WeChatLogin.handler.sendMessage(message);	
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
				Log.v("WeiChatLogin", "login----ERR_USER_CANCEL-");
				 // message is declared in this case but stays in scope for the cases below, which
				 // reassign it, so moving this declaration breaks them.
				 Message	message = WeChatLogin.handler.obtainMessage();
		        message.what = 2;		        
		        WeChatLogin.handler.sendMessage(message);	
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			 message = WeChatLogin.handler.obtainMessage();
		        message.what = 2;		        
		        WeChatLogin.handler.sendMessage(message);	
			break;
		default:
			Log.v("WeiChatLogin", "login--unknown---");
			message = WeChatLogin.handler.obtainMessage();
	        message.what = 2;		        
	        WeChatLogin.handler.sendMessage(message);	
			break;
		}
		// Runs after every error code, so the activity closes once the result is posted.
		finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
		finish();
	}
}
