package org.cocos2dx.platform;

import org.cocos2dx.thirdsdk.ThirdConfigs;

public class SDKManager {
	private static SDKManager mInstance;

	public static SDKManager getInstance() {
		if (mInstance == null) {
			mInstance = new SDKManager();
		}
		return mInstance;
	}

	/** The index-th (from 1) interstitial position id; "" past the end. */
	public String getSDKNativePosByIndex(int index) {
		return byIndex(ThirdConfigs.INTERSTIAL_POS_IDS, index);
	}

	/** The index-th (from 1) reward-video position id; "" past the end. */
	public String getSDKRewardVideoByIndex(int index) {
		return byIndex(ThirdConfigs.VIDEO_POS_IDS, index);
	}

	private static String byIndex(String[] ids, int index) {
		return index >= 1 && index <= ids.length ? ids[index - 1] : "";
	}
}
