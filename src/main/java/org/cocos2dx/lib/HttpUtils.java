/*
 * Performs a blocking HTTP GET and returns the response body decoded as UTF-8. Any IOException is
 * printed and turned into an empty string. Parameters are URL-encoded and joined onto the URL with
 * '?' or '&', depending on whether it already has a query. The connection is disconnected in the
 * finally block whenever one was opened.
 */
package org.cocos2dx.lib;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpUtils {
	/**
	 * Used for both the connect and the read timeout, so a stalled server fails each phase after
	 * 10 s instead of blocking the calling thread.
	 */
	private static final int TIMEOUT_MILLIS = 10000;

	/**
	 * GET of url with params URL-encoded as its query. Returns the body, or "" on a network error.
	 */
	public static String sendGet(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder query = new StringBuilder();
			if (params != null) {
				for (Map.Entry<String, String> entry : params.entrySet()) {
					// The separator goes before every pair except the first, so {a=1, b=2} becomes
					// a=1&b=2.
					if (query.length() > 0) {
						query.append('&');
					}
					query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
				}
			}
			if (query.length() > 0) {
				url = url + (url.indexOf('?') == -1 ? "?" : "&") + query;
			}
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT_MILLIS);
			conn.setReadTimeout(TIMEOUT_MILLIS);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream, and only the n bytes actually read are copied from
			// the shared buffer.
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			// An empty body and a failed request both come back as "", so callers cannot tell them
			// apart by the return value.
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
