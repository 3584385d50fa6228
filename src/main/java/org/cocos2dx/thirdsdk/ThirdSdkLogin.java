/*
 * Connects Lua scripts to the Mi SDK account login. login, switchAcount and bang store the Lua
 * handler id and activity in static fields, then start an SDK login that reports to the shared
 * miLoginListener. On a successful SDK login the listener checks the uid and session with the game
 * server over HTTP GET, and only a server errcode of 200 counts as success. callbackLua then posts
 * a JSON result to the GL thread, invokes the stored Lua function and releases it. exit uses the
 * saved session to choose between the SDK exit flow and simply finishing the activity.
 */
package org.cocos2dx.thirdsdk;

import android.text.TextUtils;
import android.widget.Toast;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lib.HttpUtils;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSdkLogin {

	/**
	 * Set only after the game server accepts the session; exit checks whether it is empty.
	 */
	private String session;

    ThirdUserInfo userInfo;
	// 小米登录回调
	private OnLoginProcessListener miLoginListener = new OnLoginProcessListener() {
		// 游戏账号登录进度
		@Override
		public void finishLoginProcess(int code, MiAccountInfo info) {
			DouzhiUtils.DebugLog("finishLoginProcess  code = " + code);
			// For -18006 the listener only logs, so the stored Lua handler is neither called nor
			// released.
			switch (code) {
				case -18006:
					DouzhiUtils.DebugLog("MI_XIAOMI_GAMECENTER_ERROR_ACTION_EXECUTED!");
					break;
				case 0:
					/* 登陆成功 */
					userInfo = new ThirdUserInfo();
					userInfo.setId("" + info.getUid());
					userInfo.setToken(info.getSessionId());
					DouzhiUtils.DebugLog("mi Uid = " + info.getUid());
					DouzhiUtils.DebugLog("mi SessionId received");

					//请求服务器验证
					Map<String, String> paramDatas = new HashMap<String, String>();
					paramDatas.put("uid", info.getUid() + "");
					paramDatas.put("session", info.getSessionId());

					//发送请求
					String serverResult = HttpUtils.sendGet(ThirdConfigs.LOGIN_SEVER_HTTP, paramDatas);
					// Stays 0 if the response cannot be parsed as JSON or has no errcode, and 0
					// falls to the failure branch below.
					int errcode = 0;
					try {
						JSONObject jsonObject = new JSONObject(serverResult);
						errcode = jsonObject.getInt("errcode");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					DouzhiUtils.DebugLog("mi errcode = " + errcode);
					// For example, uid 12345 sends Lua
					// {"status":1,"sdkUUid":"12345","extData":SDK_Name}.
					if (errcode == 200) {
						DouzhiUtils.DebugLog("mi userInfo.getId() = " + userInfo.getId());
						session = info.getSessionId();
						DouzhiUtils.DebugLog("mi userInfo.session() saved");
						callbackLua(userInfo.getId(), SDK_Name);
					} else {
						//游戏服务器，验证Session失败
						DouzhiUtils.DebugLog("loginFailed ");
						Toast.makeText(mActivity, "验证登录Session失败", Toast.LENGTH_LONG).show();
						// A null code makes callbackLua send {"status":0}.
						callbackLua(null, SDK_Name);
					}
					break;
				// Any other SDK code is reported to Lua as a failure without contacting the
				// server.
				default:
					DouzhiUtils.DebugLog("default code = " + code);
					callbackLua(null, SDK_Name);
					break;
			}
		}
	};

	public static ThirdSdkLogin instance;
	public static AppActivity mActivity;
	/**
	 * -1 means no callback is pending; callbackLua acts only when this is above 0 and resets it
	 * afterwards.
	 */
	public static int mHandlerId = -1;// lua回调ID

	public static String SDK_Name = "小米账号";// 第三方平台名称
	/**
	 * Creates the shared instance on the first call and returns the same one afterwards.
	 */
	public static ThirdSdkLogin getInstance() {
		if (instance == null) {
			instance = new ThirdSdkLogin();
		}
		return instance;
	}

	protected void init(AppActivity activity) {

		mActivity = activity;
	}

	/**
	 * @param activity
	 *            实例
	 * @param data
	 *            说明
	 * @param handlerId
	 *            回调ID
	 */
	protected void login(AppActivity activity, String data, int handlerId) {
		// Stored because the static callbackLua shows toasts and posts work through mActivity.
		mActivity = activity;
		mHandlerId = handlerId;
		DouzhiUtils.DebugLog("doSdkLogin");
		MiCommplatform.getInstance().miLogin(mActivity, miLoginListener);
	}


	/**
	 * @param activity
	 *            实例
	 */
	protected void exit(AppActivity activity) {
		// 退出游戏
		mActivity = activity;
		DouzhiUtils.DebugLog("doSdkExit hasSession==" + !TextUtils.isEmpty(session));
		// The session is non-empty only after a verified login, so only such users get the SDK
		// exit flow. In that flow the process is killed only when the SDK reports 10001; any other
		// code leaves the app running.
		if (!TextUtils.isEmpty(session)) {
			MiCommplatform.getInstance().miAppExit(mActivity, new OnExitListner() {

				@Override
				public void onExit(int errorCode) {
					DouzhiUtils.DebugLog("errorCode===" + errorCode);
					if (errorCode == 10001) {
						// 执行游戏退出
						android.os.Process.killProcess(android.os.Process.myPid());
					}
				}
			});
		}else{
			mActivity.finish();
		}
	}

	/**
	 * @param activity
	 *            实例
	 * @param data
	 *            说明
	 * @param handlerId
	 *            回调ID
	 */
	protected void bang(AppActivity activity, String data, int handlerId) {
		mActivity = activity;
		mHandlerId = handlerId;
		// Delegates to login, which sets the same two fields again.
		login(activity, data, handlerId);
	}

	/**
	 * @param activity
	 *            实例
	 * @param data
	 *            说明
	 * @param handlerId
	 *            回调ID
	 */
	protected void switchAcount(AppActivity activity, String data, int handlerId) {
		mActivity = activity;
		mHandlerId = handlerId;
		// Uses the same listener, so a switched account goes through the same server check and Lua
		// callback.
		MiCommplatform.getInstance().miChangeAccountLogin(mActivity, miLoginListener);
	}

	/**
	 * 回调
	 * 
	 * @param code
	 * @param extData
	 */
	public static void callbackLua(final String code, final String extData) {
		// Runs on the GL thread so the Lua function is called where the Lua state is used.
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				if (mHandlerId > 0) {
					String obj = "";
					try {
						JSONObject mJO = new JSONObject();
						if (code != null) {
							mJO.put("status", 1).put("sdkUUid", code).put("extData", SDK_Name);
						} else {
							mJO.put("status", 0);
						}
						obj = mJO.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					DouzhiUtils.DebugLog("callbackLua mHandlerID = " + mHandlerId);
					DouzhiUtils.DebugLog("callbackLua ret = " + obj);
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerId, obj);
					// Releasing the function and resetting the id means each handler is called at
					// most once. Any later result is dropped until a new handler is stored.
					Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerId);
					mHandlerId = -1;
				}

			}
		});

	}
}
