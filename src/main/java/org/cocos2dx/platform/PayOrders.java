/*
 * Parses a pay order once, from JSON into three final fields. org.json's getString and getInt
 * throw JSONException when a key is missing or cannot be converted, so any constructed instance
 * has all three fields set.
 */
package org.cocos2dx.platform;

import org.json.JSONException;
import org.json.JSONObject;

/** The order that Lua passes to doSdkPay as JSON: dzUserId, dzCallbackInfo, dzPayAmount. */
public class PayOrders {
	private final String dzUserId;
	private final String dzCallbackInfo;
	private final int dzPayAmount;

	public PayOrders(String orderJson) throws JSONException {
		JSONObject order = new JSONObject(orderJson);
		dzUserId = order.getString("dzUserId");
		dzCallbackInfo = order.getString("dzCallbackInfo");
		dzPayAmount = order.getInt("dzPayAmount");
	}

	public String getDzUserId() {
		return dzUserId;
	}

	public String getDzCallbackInfo() {
		return dzCallbackInfo;
	}

	public int getDzPayAmount() {
		return dzPayAmount;
	}
}
