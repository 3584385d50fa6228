/*
 * Acts as the landing activity for the WeChat SDK and turns each response into a Message on
 * WeChatLogin.handler before finishing. The incoming intent from onCreate or onNewIntent goes to
 * IWXAPI.handleIntent, which reports back through onReq or onResp. A successful login posts what=1
 * with the auth code in a Bundle; a successful share or any error posts what=2.
 */
package com.garmetra.majiang.mi.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private BaseResp resp = null;
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("WeiChatLogin", "WXEntryActivity  onCreate ---------");
        // The app id is read from the static WeChatLogin.mAppID each time the activity is created.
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
                // getType() 1 marks an auth response; only then is the SendAuth.Resp cast valid
                // and the code under key "code" sent with what=1.
                if (resp.getType() == 1) {
                    Log.v("", "this is WXLogin callBack .... ");
                    String code = ((SendAuth.Resp) resp).code;
                    Message message = WeChatLogin.handler.obtainMessage();
                    message.what = 1;
                    Bundle bundle = new Bundle();
                    bundle.putString("code", code);
                    message.obj = bundle;
                    WeChatLogin.handler.sendMessage(message);
                } else if (resp.getType() == 2) {
                    Log.v("", "this is share callBack .... ");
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
                // Declared here, message remains in scope in the following cases, which only
                // assign it; those cases depend on this declaration.
                Message message = WeChatLogin.handler.obtainMessage();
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
        // Every branch, including an ERR_OK of an unhandled type, falls through to here and closes
        // the activity.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent consistent with the intent being handled before it is
        // dispatched and the activity closed.
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }
}
