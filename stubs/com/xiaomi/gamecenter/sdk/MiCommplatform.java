/*
 * Stand-in for the store SDK's entry point (the store's sign-in and billing services are not
 * rebuilt here). Every answer is posted to the main thread, as the store's dialogs answer later.
 * Sign-in signs in the account put on it with signIn; with none it fails. Exit answers 10001.
 * Pay logs the order and answers unpaid (cancelled).
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

public class MiCommplatform {
	public static final String TAG = "MiCommplatform";
	public static final int LOGIN_FAILED = -102;
	public static final int PAY_CANCELLED = -18004;
	public static final int EXIT_CONFIRMED = 10001;

	private static MiCommplatform instance;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private MiAccountInfo account;

	public static MiCommplatform getInstance() {
		if (instance == null) {
			instance = new MiCommplatform();
		}
		return instance;
	}

	/** The account that the store's sign-in dialog would sign in; null signs out. */
	public void signIn(MiAccountInfo account) {
		this.account = account;
	}

	public void miLogin(Activity activity, final OnLoginProcessListener listener) {
		final MiAccountInfo signedIn = account;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.finishLoginProcess(signedIn == null ? LOGIN_FAILED : 0, signedIn);
			}
		});
	}

	public void miChangeAccountLogin(Activity activity, OnLoginProcessListener listener) {
		miLogin(activity, listener);
	}

	public void miAppExit(Activity activity, final OnExitListner listener) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onExit(EXIT_CONFIRMED);
			}
		});
	}

	public void miUniPay(Activity activity, MiBuyInfo info, final OnPayProcessListener listener) {
		Log.i(TAG, "miUniPay " + info);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.finishPayProcess(PAY_CANCELLED);
			}
		});
	}
}
