package org.cocos2dx.thirdsdk;

public class ThirdConfigs {
	// 游戏服务器：验证小米登录 session
	public static final String LOGIN_SEVER_HTTP = "https://login.example:51822/NewMJLogin/milogin";

	// 广告位id (placeholders); SDKManager tries each list in order
	public static final String VIVO_SPLASH_ID = "mimo-splash-1";
	public static final String VIVO_INTERSTIAL_ID = "mimo-interstitial-1";
	public static final String VIVO_VIDEO_ID = "mimo-video-1";
	public static final String[] INTERSTIAL_POS_IDS = {VIVO_INTERSTIAL_ID, "mimo-interstitial-2"};
	public static final String[] VIDEO_POS_IDS = {VIVO_VIDEO_ID, "mimo-video-2"};

	// 微信 app id, picked by package name (placeholders)
	public static String WX_APP_ID;

	public static void getWXAppInfoByPackageName(String packageName) {
		if ("com.fy.hldkmj.mi".equals(packageName)) {
			WX_APP_ID = "wx0hldkmjmi000001";
		} else if ("com.garmetra.majiang.mi".equals(packageName)) {
			WX_APP_ID = "wx0garmetramj0001";
		}
	}
}
