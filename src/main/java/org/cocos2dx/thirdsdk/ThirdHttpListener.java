/*
 * Callback pair for an HTTP task: the response body, or notice of cancellation.
 */
package org.cocos2dx.thirdsdk;

public interface ThirdHttpListener {
	void onResponse(String result);

	void onCancelled();
}
