/*
 * Hosts the game and keeps its running instance in a static field. Each Lua-callable static method
 * forwards to the ThirdSdkHelper singleton, passing that instance where the helper takes an
 * Activity. onCreate records the instance, initialises the SDK and then opens the splash ad
 * activity. The bridge methods depend on onCreate having run first. Activity results and
 * destruction are forwarded to the helper as well, and each handlerID names the Lua callback the
 * helper answers.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.cocos2dx.platform.PayOrders;
import org.cocos2dx.thirdsdk.ThirdSdkHelper;
import org.json.JSONException;

/** The game's activity. Lua reaches Java only through its static methods, which the engine calls by name. */
public class AppActivity extends Cocos2dxActivity {
	/**
	 * Null until the first onCreate; read by every bridge method that hands the helper an
	 * Activity.
	 */
	private static AppActivity sActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before doSdkInit, so the static bridge methods already have an activity while
		// initialisation runs.
		sActivity = this;
		ThirdSdkHelper.getInstance().doSdkInit(this);
		// 开屏广告盖在游戏上面，广告结束后回到游戏
		startActivity(new Intent(this, HorizonSplashAdActivity.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Lets the helper handle results of activities it started; AdsTest shows it answers Lua
		// only when the intent carries a resultCode extra of 1.
		ThirdSdkHelper.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ThirdSdkHelper.onDestroy(this);
	}

	public void hideBottomUIMenu() {
		// Hides the navigation bar; with IMMERSIVE_STICKY a swipe shows it briefly and it then
		// hides again by itself.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	public static void doSdkLogin(String loginParam, int handlerID) {
		ThirdSdkHelper.getInstance().doSdkLogin(sActivity, loginParam, handlerID);
	}

	public static void doSdkBang(String userInfo, int handlerID) {
		ThirdSdkHelper.getInstance().doSdkBang(sActivity, userInfo, handlerID);
	}

	public static void doSdkSwitch(String info, int handlerID) {
		ThirdSdkHelper.getInstance().doSdkSwitch(sActivity, info, handlerID);
	}

	/**
	 * The order is parsed before the helper is reached, so a malformed JSON or a missing field is
	 * only logged and the helper is never called for this handlerID.
	 */
	public static void doSdkPay(String orderJson, int handlerID) {
		try {
			ThirdSdkHelper.getInstance().doSdkPay(sActivity, new PayOrders(orderJson), handlerID);
		} catch (JSONException e) {
			DouzhiUtils.DebugLog("doSdkPay bad order: " + e.getMessage());
		}
	}

	public static void doSdkQuit() {
		ThirdSdkHelper.getInstance().doSdkQuit(sActivity);
	}

	public static void doAliPay(String payInfo, int handlerID) {
		ThirdSdkHelper.getInstance().doAliPay(sActivity, payInfo, handlerID);
	}

	public static void doWXPay(String payInfo, int handlerID) {
		ThirdSdkHelper.getInstance().doWXPay(sActivity, payInfo, handlerID);
	}

	public static void doQQWXLogin(int handlerID) {
		ThirdSdkHelper.getInstance().doQQWXLogin(sActivity, handlerID);
	}

	public static void doSdkAutoLogin(int handlerID) {
		ThirdSdkHelper.getInstance().doSdkAutoLogin(sActivity, handlerID);
	}

	public static void doSdkShare(int handlerID, int shareMode, String params) {
		ThirdSdkHelper.getInstance().doSdkShare(sActivity, handlerID, shareMode, params);
	}

	public static int canAutoLogin() {
		return ThirdSdkHelper.getInstance().canAutoLogin(sActivity);
	}

	public static void displayReLoginView(int handlerID) {
		ThirdSdkHelper.getInstance().displayReLoginView(sActivity, handlerID);
	}

	public static void doAppJump(String url) {
		ThirdSdkHelper.getInstance().doAppJump(sActivity, url);
	}

	public static void doReyunRegister(String accountId) {
		ThirdSdkHelper.getInstance().doReyunRegister(sActivity, accountId);
	}

	public static void doReyunLogin(String accountId) {
		ThirdSdkHelper.getInstance().doReyunLogin(sActivity, accountId);
	}

	public static void doReyunPaySuccess() {
		ThirdSdkHelper.getInstance().doReyunPaySuccess();
	}

	public static void setPayInfo(String userid, String type, String amount) {
		ThirdSdkHelper.getInstance().setPayInfo(userid, type, amount);
	}

	public static void getCertificationInfo(int handlerID) {
		ThirdSdkHelper.getInstance().getCertificationInfo(handlerID);
	}

	public static void InterstialListener(int handlerID, String info) {
		ThirdSdkHelper.getInstance().InterstialListener(handlerID, info);
	}

	public static void VideoADListener(int handlerID, String info) {
		ThirdSdkHelper.getInstance().VideoADListener(handlerID, info);
	}
}
