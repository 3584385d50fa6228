/*
 * Sends GET requests through ThirdHttpTask and forwards the response string, or null on cancel, to
 * a ThirdUserInfoListener. One overload builds a query string from a parameter map; the other
 * appends an encoded token and app key to a fixed base URL. Each instance keeps at most one
 * request: starting a new one cancels the previous one. A response or cancel clears the field, so
 * doCancel then returns false.
 */
package org.cocos2dx.thirdsdk;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import org.cocos2dx.platform.DouzhiUtils;

public class ThirdUserInfoTask {

	private static final String MJ_APP_SERVER_URL_GET_USER = "https://login.example:51822/NewMJLogin/qihulongin?token=";
	private ThirdHttpTask mSdkHttpTask;
	
	public static ThirdUserInfoTask newInstance() { 
		return new ThirdUserInfoTask();
	}
	
	public void doRequest(Context context, String url, Map<String, String> param, final ThirdUserInfoListener listener) {
		// Returns without calling the listener, so the caller gets no callback in this case.
		if (param == null || url == null) {
			return;
		}
		StringBuilder sb = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = param.entrySet().iterator();
		while (iterator.hasNext()) {
			// Puts '&' before every pair except the first.
			if (sb.length() > 0) {
				sb.append('&');
			}
			Map.Entry<String, String> entry = iterator.next();
			// 把每个键值对通过&=的形式连接起来并存到StringBuilder中。
			String key = entry.getKey();
			String value = "";
			try {
				// Only values are URL-encoded; keys are appended as given. If encoding throws, the
				// value is left empty.
				value = URLEncoder.encode(entry.getValue(), "UTF-8");
			} catch (UnsupportedEncodingException e) {
			}
			sb.append(key).append('=').append(value);
		}
		// A URL that already has '?' gets the pairs added with '&'. For example, "a?x=1" with
		// {b:"c d"} becomes "a?x=1&b=c+d".
		if (url.lastIndexOf('?') != -1) {
			url = url + "&" + sb.toString();
		} else {
			url = url + "?" + sb.toString();
		}
		DouzhiUtils.DebugLog("urlStr : " + url);
		
		// Cancels any earlier request so only the newest one reports to its listener.
		if (mSdkHttpTask != null) {
			mSdkHttpTask.cancel(true);
		}
		
		mSdkHttpTask = new ThirdHttpTask(context);
		mSdkHttpTask.doGet(new ThirdHttpListener() {

			@Override
			public void onResponse(String result) {
				listener.onRspString(result);
				mSdkHttpTask = null;
			}

			@Override
			public void onCancelled() {
				// A cancelled request reports null to the listener.
				listener.onRspString(null);
				mSdkHttpTask = null;
			}
		}, url);
	}
	
	public void doRequest(Context context, String token, String appKey, final ThirdUserInfoListener listener) {
		String urlStr = MJ_APP_SERVER_URL_GET_USER;
		try {
			// The base already ends with "token=", so the encoded token comes first, then the
			// encoded appkey.
			urlStr += URLEncoder.encode(token, "UTF-8") + "&appkey=" + URLEncoder.encode(appKey, "UTF-8");
		} catch (UnsupportedEncodingException e) {
		}
		
		if (mSdkHttpTask != null) {
			mSdkHttpTask.cancel(true);
		}
		
		mSdkHttpTask = new ThirdHttpTask(context);
		mSdkHttpTask.doGet(new ThirdHttpListener() {

			@Override
			public void onResponse(String result) {
				listener.onRspString(result);
				mSdkHttpTask = null;
			}

			@Override
			public void onCancelled() {
				listener.onRspString(null);
				mSdkHttpTask = null;
			}
		}, urlStr);
	}
	
	public boolean doCancel() {
		if (mSdkHttpTask != null) {
			// Returns the result of cancel; after completion the field is null and this returns
			// false.
			return mSdkHttpTask.cancel(true);		
		} else {
			return false;
		}
	}

}
