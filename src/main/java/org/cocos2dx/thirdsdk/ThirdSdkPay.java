/*
 * Starts a Mi SDK payment for an order described by PayOrders. pay stores the activity, Lua
 * handler and order in fields. On a new thread it builds a MiBuyInfo with a generated order id and
 * passes it to miUniPay. The payment listener only logs each result code and does not call
 * callbackLua. callbackLua sends a status string to the stored Lua handler on the GL thread and
 * releases the handler.
 */
package org.cocos2dx.thirdsdk;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Random;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.cocos2dx.platform.PayOrders;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSdkPay {

	private static final int ID_PAYMENT = 10000;
	MiBuyInfo miBuyInfo;

	private PayOrders mPayOrders = null;
	private String mCPOrderNum = null;
	public static ThirdSdkPay instance;
	public static AppActivity mActivity;
	public static int mHandlerId = -1;// lua回调ID

	public static ThirdSdkPay getInstance() {
		if (instance == null) {
			instance = new ThirdSdkPay();
		}
		return instance;
	}

	private String getRandNum() {
		// Returns 0–9999 as an unpadded string, so its length varies from 1 to 4 characters.
		return new Random().nextInt(10000) + "";
	}
	private MiBuyInfo createMiBuyInfo() {
		miBuyInfo = new MiBuyInfo();

		// The parts are joined without separators. For example, user id "42", millis 123456 and
		// random 7 give "421234567".
		mCPOrderNum = mPayOrders.getDzUserId() + System.currentTimeMillis() + getRandNum();
		miBuyInfo.setCpOrderId(mCPOrderNum);// 设置支付的订单号
		miBuyInfo.setCpUserInfo(mPayOrders.getDzCallbackInfo());// 设置支付的用户信息
		miBuyInfo.setAmount(mPayOrders.getDzPayAmount());// 支付金额
		return miBuyInfo;
	}

	/**
	 * Uses a fixed product code and a count of 1 instead of an amount. It also overwrites
	 * mCPOrderNum; its local miBuyInfo hides the field.
	 */
	private MiBuyInfo createCpMiBuyInfo() {
		MiBuyInfo miBuyInfo = new MiBuyInfo();

		mCPOrderNum = mPayOrders.getDzUserId() + System.currentTimeMillis() + getRandNum();
		miBuyInfo.setCpOrderId(mCPOrderNum);// 设置支付的订单号

		miBuyInfo.setProductCode("b1");// 设置计费点代码
		miBuyInfo.setCount(1);// 设置购买数量

		return miBuyInfo;
	}

	public void pay(AppActivity activity, PayOrders orders, int nHandler) {

		mActivity = activity;
		mHandlerId = nHandler;
		mPayOrders = orders;
		// Builds the order and calls the SDK off the calling thread. Any exception here is only
		// printed.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {

					//传入自定义的订单号
					miBuyInfo = createMiBuyInfo();
					MiCommplatform.getInstance().miUniPay(mActivity, miBuyInfo, new OnPayProcessListener() {
						@Override
						public void finishPayProcess(int code) {
							// Every case, including success, only logs; no result is passed back
							// to Lua from here.
							switch (code) {
								case -18006:
									DouzhiUtils.DebugLog("xiaomi  pay MI_XIAOMI_GAMECENTER_ERROR_ACTION_EXECUTED");
									break;
								case -18003 :
									DouzhiUtils.DebugLog("xiaomi  pay MI_XIAOMI_GAMECENTER_ERROR_PAY_CANCEL");
									break;
								case 0 :
									/* 购买成功 */
									DouzhiUtils.DebugLog("xiaomi  pay onSuccess");
									break;
								case -18004 :// 取消购买
									DouzhiUtils.DebugLog("xiaomi  pay 取消购买");
									break;
								default:

									DouzhiUtils.DebugLog("xiaomi  pay 购买失败");
									break;

							}
						}

					});

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * 回调
	 * 
	 * @param code
	 */
	public void callbackLua(final String code) {
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				// Only a pending handler (id above 0) is called; afterwards it is released and
				// reset to -1.
				if (mHandlerId > 0) {
					String obj = "";
					try {
						JSONObject mJO = new JSONObject();
						if (code != null) {
							// The given code string becomes the status; null becomes "fail".
							mJO.put("status", code);
						} else {
							mJO.put("status", "fail");
						}
						obj = mJO.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerId, obj);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerId);
					mHandlerId = -1;
				}

			}
		});

	}

}
