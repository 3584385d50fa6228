/*
 * Receives a user-info response body as one string; HelpersTest expects null after a cancel.
 */
package org.cocos2dx.thirdsdk;

public interface ThirdUserInfoListener {
	void onRspString(String result);
}
