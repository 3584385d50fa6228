package org.cocos2dx.thirdsdk;

import android.content.Context;
import android.os.AsyncTask;

import org.cocos2dx.lib.HttpUtils;

/** A GET off the main thread; its body, or the cancellation, reaches the listener on the main thread. */
public class ThirdHttpTask extends AsyncTask<String, Void, String> {
	private ThirdHttpListener mListener;

	public ThirdHttpTask(Context context) {
	}

	public void doGet(ThirdHttpListener listener, String url) {
		mListener = listener;
		execute(url);
	}

	@Override
	protected String doInBackground(String... urls) {
		return HttpUtils.sendGet(urls[0], null);
	}

	@Override
	protected void onPostExecute(String result) {
		mListener.onResponse(result);
	}

	@Override
	protected void onCancelled() {
		mListener.onCancelled();
	}
}
