/*
 * Holds a third-party user's id and token; only the id can be read back.
 */
package org.cocos2dx.thirdsdk;

public class ThirdUserInfo {
	private String id;
	private String token;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
