/*
 * Connects Lua game code to the platform login, payment, share and ad SDKs. Each entry point
 * stores the activity in the static mActivity, and many also store a Lua function handle in the
 * static mHandlerID. callbackLua and sendCountMsg later call that handle once on the GL thread,
 * release it and reset it to -1. Interstitial and reward-video loading both walk through SDK ad
 * positions by a 1-based index, moving to the next position on each load failure and going back to
 * 1 when SDKManager returns no id. Both ad flows share the isRewarded flag and the single pending
 * handle.
 */
package org.cocos2dx.thirdsdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.lua.AppActivity;
import org.cocos2dx.platform.DouzhiUtils;
import org.cocos2dx.platform.PayOrders;
import org.cocos2dx.platform.SDKManager;
import org.cocos2dx.platform.WeChatLogin;
import org.cocos2dx.platform.WeChatPay;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdSdkHelper {
	/**
	 * These are message codes for the static handler below. Only LOGIN_CALLBACK produces a Lua
	 * answer; PAY_CALLBACK is accepted and ignored.
	 */
	private static final int LOGIN_CALLBACK = 1000;
	private static final int PAY_CALLBACK = 1001;

	public static AppActivity mActivity;

	/**
	 * This is the pending Lua function handle, and -1 means none. The two reply methods act only
	 * when it is above 0 and then reset it, so each stored handle is answered at most once. It is
	 * shared by login, rebinding and both ad flows, so a newer call replaces an older pending
	 * handle.
	 */
	public static int mHandlerID = -1;
	private static ThirdSdkHelper mInstance = null;
	public static int REQUEST_CODE = 1000;
	/**
	 * onActivityResult compares the incoming resultCode against this value (1000).
	 */
	public static int RESULT_CODE = 1000;
	private static String exData;
	private static String curNativeAdId = "";
	private static String curRewardVideoId = "";
	private static InterstitialAd mInterstitialAd;

	/**
	 * This is the 1-based reward-video position passed to SDKManager. Each failure adds 1, and an
	 * empty id resets it to 1.
	 */
	private static int mRewardVideoIndex = 1;
	/**
	 * fetchAd overwrites this with the current interstitial position id before every load.
	 */
	public static String VIVO_INTERSTIAL_ID = ThirdConfigs.VIVO_INTERSTIAL_ID; // 插屏广告id
	public static String VIVO_VIDEO_ID = ThirdConfigs.VIVO_VIDEO_ID;// 激励视频广告位id
	private static RewardVideoAd mRewardVideoAd;

	public static int isAdult = -1;// 防沉迷标志
	public static int mCheckHandlerID = -1;
	/**
	 * This is true for 30 seconds after each InterstialListener call that gets past the cooldown
	 * check.
	 */
	private static boolean isInterstitialCoolingDown = false;

	/**
	 * This is filled by setPayInfo and cleared by doReyunPaySuccess, so each payment's values live
	 * only until the next success report.
	 */
	private String m_LiuShuiHao = "";
	private String m_PayType = "";
	private float m_PayMount = 0.0f;
	/**
	 * This is the 1-based interstitial position index. fetchAd increments it on load failure and
	 * resets it to 1 when no id is returned.
	 */
	private int mNativeIndex = 1;
	/**
	 * This marks an interstitial requested while none was ready. The load-success callback shows
	 * the ad and clears the flag.
	 */
	boolean IsShowInterstial = false;

	/**
	 * Creates the single instance on the first call and returns that same object afterwards.
	 */
	public static ThirdSdkHelper getInstance(){
		if(mInstance == null){
			mInstance = new ThirdSdkHelper();
		}
		return mInstance;
	}

	/**
	 * Stores the activity first so that later static callbacks can use it. It then passes the
	 * package name to ThirdConfigs before creating the pay helper and initializing login.
	 */
	public void doSdkInit(AppActivity activity) {
		mActivity = activity;

		ThirdConfigs.getWXAppInfoByPackageName(activity.getPackageName());
		ThirdSdkPay.getInstance();
		ThirdSdkLogin.getInstance().init(mActivity);
	}

	public void doSdkSwitch(AppActivity activity,String info,int handlerID) {
		mActivity = activity;
		// The handle goes straight to the login helper and is not stored in mHandlerID.
		ThirdSdkLogin.getInstance().switchAcount(mActivity,info,handlerID);
	}
	
    public void doSdkBang(AppActivity activity, String userinfo,  int handlerID) {
        mActivity = activity;
        // The handle is stored so that callbackLua can answer it.
        mHandlerID=handlerID;
        ThirdSdkLogin.getInstance().bang(mActivity,userinfo,mHandlerID);
    }

    public void doSdkPay(AppActivity activity, PayOrders payOrders, int handlerID) {
        mActivity = activity;
        ThirdSdkPay.getInstance().pay(mActivity, payOrders,handlerID);
    }

    public void doSdkLogin(AppActivity activity, String login_param, int handlerID) {
        mActivity = activity;
        // The handle is stored so that a LOGIN_CALLBACK message routed through handler reaches
        // this Lua function via callbackLua.
        mHandlerID=handlerID;
		DouzhiUtils.DebugLog("doSdkLogin");
		DouzhiUtils.DebugLog("ThirdSdkHelper mHandlerID=="+ mHandlerID);
        ThirdSdkLogin.getInstance().login(mActivity,login_param,mHandlerID);
    }

    //渠道退出接口
	public void doSdkQuit(AppActivity activity){
        mActivity = activity;
		ThirdSdkLogin.getInstance().exit(mActivity);
	}
	
	public void doAliPay(AppActivity activity, String payInfo, int handlerID) {
		mActivity = activity;
	}
	
	public void doWXPay(AppActivity activity, String payInfo, int handlerID) {
		mActivity = activity;
	    // payInfo and the handle are passed unchanged to WeChatPay.
	    WeChatPay.sendPayReq(payInfo,handlerID);
	}
	
	public void doQQWXLogin(AppActivity activity, int handlerID) {
		mActivity = activity;
		// This sends the same request as doSdkAutoLogin.
		WeChatLogin.sendAutoReq(ThirdConfigs.WX_APP_ID,handlerID);
	}
	
	public void doSdkAutoLogin(AppActivity activity, int handlerID) {
		mActivity = activity;
		WeChatLogin.sendAutoReq(ThirdConfigs.WX_APP_ID,handlerID);
	}

	/**
	 * params must be JSON with title, url, des and shareScene, for example
	 * {"title":"T","url":"u","des":"d","shareScene":0}. A missing key or malformed text throws
	 * JSONException, which is printed, so nothing is shared. Null or empty params do nothing.
	 */
	public void doSdkShare(AppActivity activity, int handlerID, int shareMode, final String params){
        mActivity = activity;
        if(!TextUtils.isEmpty(params)){
        	try{
        		JSONObject shareInfo = new JSONObject(params);
        		String title = shareInfo.getString("title");//分享的标题
        		String url =shareInfo.getString("url");
        		String mInfo = shareInfo.getString("des");//分享的描述
                int shareScene =shareInfo.getInt("shareScene");
                WeChatLogin.weChatShare(title,mInfo,url,shareScene,handlerID,ThirdConfigs.WX_APP_ID);
        	}catch (JSONException e){
        		e.printStackTrace();
        	}
        }
	}

	public int canAutoLogin(AppActivity activity) {
		mActivity = activity;
		// This always reports 0 to the caller.
		return 0;
	}
	public static void onDestroy(AppActivity activity) {
		DouzhiUtils.DebugLog("reyun onDestroy ");
	}

	public void displayReLoginView(AppActivity activity, int lua_function) {
		mActivity = activity;
		mHandlerID = lua_function;

		// The given function is answered at once with {"status":"1"}.
		callbackLua("1");
	}

	public void doAppJump(AppActivity activity, String orderId) {
		mActivity = activity;
		if (orderId.startsWith("weixin://")) {
		} else if (orderId.startsWith("alipays://")) {

		}
		String packageName = mActivity.getPackageName();
		try {

			if (TextUtils.isEmpty(packageName)) {

				return;
			}
			Uri uri = Uri.parse(orderId);

			Intent i = new Intent();
			i.setAction(Intent.ACTION_VIEW);
			i.setData(uri);

			// If no app can handle the URI, startActivity throws, and the catch below only prints
			// the trace.
			mActivity.startActivity(i);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that initializes this class. A
	 * LOGIN_CALLBACK message must carry a Bundle in obj with a "code" string. A null Bundle is
	 * ignored.
	 */
	public static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case LOGIN_CALLBACK:
					Bundle bundle = (Bundle) msg.obj;
					if (bundle!=null) {
						String code=bundle.getString("code");
						callbackLua(code);
					}
					break;
				case PAY_CALLBACK:
					break;
				default:
					break;
			}
		}
	};
	
	/**
	 * This posts to the GL thread and reads mHandlerID when the task runs, not when it is called.
	 * For example, code "1" sends {"status":"1"}, and a null code sends {"status":"fail"}. If a
	 * JSONException occurs, the handle still gets an empty string.
	 */
	public static void callbackLua(final String code) {
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				if(mHandlerID > 0){
					String resultString = "";
					try {
						JSONObject json = new JSONObject();
						if(code != null) {
							json.put("status", code);
						}else {
							json.put("status", "fail");
						}
						resultString = json.toString();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerID, resultString);
					// The handle is released right after the call, and the reset to -1 makes any
					// later callbackLua or sendCountMsg a no-op until a new handle is stored.
					Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerID);
					mHandlerID = -1;
				}
			}
		});
	}

	public void doReyunRegister(AppActivity activity, String accountId) {
		mActivity = activity;
		DouzhiUtils.DebugLog("reyun  doReyunRegister  accountId ="+accountId);

	}

	public void doReyunLogin(AppActivity activity, String accountId) {
		mActivity = activity;
		DouzhiUtils.DebugLog("reyun  setLoginSuccessBusiness  accountId ="+accountId);
		
	}
	public void doReyunPaySuccess(){
		DouzhiUtils.DebugLog("reyun  doReyunPaySuccess  m_LiuShuiHao ="+m_LiuShuiHao);
		DouzhiUtils.DebugLog("reyun  doReyunPaySuccess  m_PayType ="+m_PayType);
		DouzhiUtils.DebugLog("reyun  doReyunPaySuccess  m_PayMount ="+m_PayMount);
		// The success line is logged only when all three pay fields were set. The fields are
		// cleared either way.
		if(m_LiuShuiHao !=""&& m_PayType!="" && m_PayMount!=0){
			DouzhiUtils.DebugLog("reyun  ThirdSdkHelper doReyunPaySuccess Success");
		}
		m_LiuShuiHao = "";
		m_PayType = "";
		m_PayMount = 0.0f;
	}

	/**
	 * amount must parse as a float, for example "6.00" becomes 6.0. A non-numeric amount throws
	 * NumberFormatException after the serial number and type have already been replaced.
	 */
	public void setPayInfo(String userid,String type,String amount ) {
		DouzhiUtils.DebugLog("reyun  setPayInfo  userid ="+userid);
        // 交易流水号组成：{用户id_yyyyMMddHHmmss_4位随机}
		m_LiuShuiHao =getLingShiLSH(userid);
		m_PayType =type;
		m_PayMount =Float.parseFloat(amount);
	}
	
	/**
	 * Builds userid, "_", a 14-digit local timestamp, "_", and a random number. nextInt(9999)
	 * gives 0 to 9998, and % 9000 plus 1000 maps that into 1000 to 9999. For example, 9500 gives
	 * 500 + 1000 = 1500, so the suffix always has four digits.
	 */
	private String getLingShiLSH(String userid){
		Date d = new Date();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");

		Random rd = new Random();
		int ranNum = rd.nextInt(9999) % (9999 - 1000 + 1) + 1000;

		return userid+"_"+df.format(d)+"_"+ranNum;
	}
	public  void getCertificationInfo(int handlerID) {
		// Only the handle is stored here.
		mCheckHandlerID = handlerID;

		DouzhiUtils.DebugLog("getCertificationInfo");
	}
	/**
	 * Loads the interstitial at position mNativeIndex. On load failure it calls itself with the
	 * next index, so positions 1, 2, 3 and so on are tried until one loads. The chain ends when
	 * SDKManager returns a null or empty id, which also clears the ad and resets the index to 1.
	 */
	public void fetchAd() {
		DouzhiUtils.DebugLog("fetchAd mNativeIndex == "+mNativeIndex);
		curNativeAdId = SDKManager.getInstance().getSDKNativePosByIndex(mNativeIndex);//获取到的广告位id
		VIVO_INTERSTIAL_ID = curNativeAdId;
		DouzhiUtils.DebugLog("Native  fetchAd !="+curNativeAdId);
		if(curNativeAdId == null || curNativeAdId.length() == 0){
			DouzhiUtils.DebugLog("curNativeAdId is null");
			mInterstitialAd = null;
			mNativeIndex = 1;
			return;
		}
		// mInterstitialAd is non-null from here on, before loading finishes, and
		// InterstialListener treats any non-null ad as ready to show.
		mInterstitialAd = new InterstitialAd();
		mInterstitialAd.loadAd(VIVO_INTERSTIAL_ID,  new InterstitialAd.InterstitialAdLoadListener() {
			@Override
			public void onAdLoadSuccess() {
				DouzhiUtils.DebugLog("fetchAd onAdLoadSuccess");
				// An interstitial requested while none was loaded is shown once it loads.
				if (IsShowInterstial) {
					IsShowInterstial = false;
					mInterstitialAd.show(mActivity, mInterstitialAdInteractionListener);
				}
			}
			@Override
			public void onAdRequestSuccess() {
				DouzhiUtils.DebugLog("fetchAd onAdRequestSuccess");
			}

			@Override
			public void onAdLoadFailed(int errorCode, String errorMsg) {
				// The index is incremented before the retry so the retry asks for the next
				// position.
				mNativeIndex++;
				fetchAd();
				DouzhiUtils.DebugLog("fetchAd onAdLoadFaile errorCode =="+errorCode +"errorMsg==="+errorMsg);

			}
		});
		
	}
	/* 广告事件监听器 */
	private InterstitialAd.InterstitialAdInteractionListener mInterstitialAdInteractionListener = new InterstitialAd.InterstitialAdInteractionListener() {
		/*广告点击*/
		@Override
		public void onAdClick() {
			DouzhiUtils.DebugLog("onAdClick");
		}
		
		/*广告曝光*/
		@Override
		public void onAdShow() {
			DouzhiUtils.DebugLog("onAdShow");
			if (mInterstitialAd != null ) {

				if (IsShowInterstial){
					DouzhiUtils.DebugLog("插屏显示失败时才走");
					mInterstitialAd.show(mActivity,mInterstitialAdInteractionListener);
				}
			}

			// The flag is cleared before every show, so the show call above does not show the
			// displayed ad again.
			IsShowInterstial = false;

		}

        /*广告关闭回调*/
        @Override
        public void onAdClosed() {
            DouzhiUtils.DebugLog("onAdClosed isRewarded " + isRewarded);
            // isRewarded is a static shared with the reward-video flow. A value of 1 reports success
            // to Lua; otherwise the pending Lua function is released without a callback.
            if (isRewarded == 1) {
                DouzhiUtils.DebugLog("InterstialListener isRewarded");
                sendCountMsg(1);
            }else {
                // The handle is copied first because the GL-thread task runs after mHandlerID has
                // been reset below.
                final int handlerID = mHandlerID;
                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(handlerID);
                    }
                });
                mHandlerID = -1;
            }
            isRewarded = 0;
            // The closed ad is destroyed and a new one is fetched at the same index. If destroy
            // throws, the exception is swallowed and no new ad is fetched.
            try {
                mInterstitialAd.destroy();
                mActivity.hideBottomUIMenu();
                fetchAd();//重新拉取广告
            }catch (Exception e) {
            }

        }

		/*渲染失败*/
		@Override
		public void onRenderFail(int reason, String message) {
			DouzhiUtils.DebugLog("onRenderFail");
			// No Lua answer is sent here, so the pending handle stays stored. The reload reuses
			// the current position index.
			try {
				mInterstitialAd.destroy();
				fetchAd();//重新拉取广告
			}catch (Exception e) {
			}
		}
		
		/*视频播放开始*/
		@Override
		public void onVideoStart() {
			DouzhiUtils.DebugLog("InterstitialAd onVideoStart");
		}
		
		/*视频暂停时*/
		@Override
		public void onVideoPause() {
			DouzhiUtils.DebugLog("InterstitialAd onVideoPause");
		}
		
		/*视频继续播放时*/
		@Override
		public void onVideoResume() {
			DouzhiUtils.DebugLog("InterstitialAd onVideoResume");
		}

		/*视频播放结束*/
		@Override
		public void onVideoEnd() {
			DouzhiUtils.DebugLog("InterstitialAd onVideoEnd");
		}
	};
	static int rewardVideoLoadState = -1;
    /**
     * Stores the handle and info and clears isRewarded before the cooldown check, so a call during
     * cooldown replaces the handle but shows nothing. For example, calls at 0 s and 10 s show
     * once, and the flag clears at 30 s. new Handler() needs a Looper on the calling thread.
     */
    public void InterstialListener(int handlerID,String info) {
    	
		DouzhiUtils.DebugLog("InterstialListener");
		mHandlerID=handlerID;
		exData = info;
	    isRewarded = 0;
		// 两次插屏之间至少间隔30秒
		if(isInterstitialCoolingDown){
			return;
		}
		isInterstitialCoolingDown = true;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				isInterstitialCoolingDown = false;
			}
		}, 30000);
		// A ready ad is shown now. Otherwise the search restarts at position 1, and the pending
		// flag makes the first successful load show the ad.
		if(mInterstitialAd!=null){
			IsShowInterstial = false;
			mInterstitialAd.show(mActivity,mInterstitialAdInteractionListener);
		}else{
			mNativeIndex = 1;
			IsShowInterstial = true;
			fetchAd();
		}


    }
	/**
	 * Recycles any previous ad before replacing it. When SDKManager returns no id, the state keeps
	 * the 0 written above unless the caller is onAdLoadFailed, which then sets -1.
	 */
	public static void loadRewardVideoAd() {

		DouzhiUtils.DebugLog("loadPortraitAd mRewardVideoIndex =="+mRewardVideoIndex);
		// rewardVideoLoadState is -1 when nothing is loaded, 0 while a request is in flight and 1
		// once onAdLoadSuccess has fired. VideoADListener shows the ad only at 1.
		rewardVideoLoadState = 0;
		curRewardVideoId = SDKManager.getInstance().getSDKRewardVideoByIndex(mRewardVideoIndex);
		VIVO_VIDEO_ID = curRewardVideoId;
		if (mRewardVideoAd != null)
			mRewardVideoAd.recycle();
		if(curRewardVideoId == null || curRewardVideoId.length() == 0){
			Log.e("cocos2dx - gg","curRewardVideoId is null");
			mRewardVideoAd = null;
			mRewardVideoIndex = 1;
			return;
		}
		mRewardVideoAd = new RewardVideoAd();
		mRewardVideoAd.loadAd(VIVO_VIDEO_ID,new RewardVideoAd.RewardVideoLoadListener() {
			@Override
			public void onAdRequestSuccess() {
				DouzhiUtils.DebugLog("loadPortraitAd onAdRequestSuccess");
			}

			@Override
			public void onAdLoadSuccess() {
				DouzhiUtils.DebugLog("loadPortraitAd onAdLoadSuccess");
				rewardVideoLoadState = 1;
			}

			@Override
			public void onAdLoadFailed(int errorCode, String errorMsg) {
				DouzhiUtils.DebugLog("loadPortraitAd onAdLoadFailed errorCode=="+errorCode +"errorMsg==="+errorMsg);
				// The index moves on so the retry loads the next position.
				mRewardVideoIndex++;
				loadRewardVideoAd();//重新拉取广告
				// This runs after the retry call returns, so it overwrites the 0 that
				// loadRewardVideoAd() just wrote. While the next position loads, the state therefore
				// reads as -1.
				rewardVideoLoadState = -1;
			}
		});
	}


	/**
	 * onReward sets this to 1. Each show request and each close handler resets it to 0, and both
	 * close handlers read it to choose the reply.
	 */
	private static int isRewarded = 0;
	private RewardVideoAd.RewardVideoInteractionListener mRewardVideoInteractionListener = new RewardVideoAd.RewardVideoInteractionListener() {
		/*广告曝光*/
		@Override
		public void onAdPresent() {
			DouzhiUtils.DebugLog("onAdPresent");
		}

		/*广告关闭*/
		@Override
		public void onAdDismissed() {
			DouzhiUtils.DebugLog("onAdDismissed");
			// Every close answers Lua, 1 after onReward and 0 before it, and reloads; the reload
			// recycles the used ad.
			if (isRewarded == 1) {
				sendCountMsg(1);
			} else {
				sendCountMsg(0);
			}
			isRewarded = 0;
			loadRewardVideoAd();//重新拉取广告

		}

        /*广告请求失败*/
        @Override
        public void onAdFailed(String msg) {
            // This tries the next position without answering Lua, so the pending handle is left
            // for a later reply.
            DouzhiUtils.DebugLog("onAdFailed");
			mRewardVideoIndex++;
			loadRewardVideoAd();
        }

        /*广告点击*/
        @Override
        public void onAdClick() {
            DouzhiUtils.DebugLog("onAdClick");
        }

        /*视频播放开始*/
        @Override
        public void onVideoStart() {
            DouzhiUtils.DebugLog("onVideoStart");
        }
        /*视频暂停*/
        @Override
        public void onVideoPause() {

            DouzhiUtils.DebugLog("onVideoPause");
        }
        /*视频跳过*/
        @Override
        public void onVideoSkip() {
            DouzhiUtils.DebugLog("onVideoSkip");
        }
        /*视频播放完成*/
        @Override
        public void onVideoComplete() {
            DouzhiUtils.DebugLog("onVideoComplete");
        }

        @Override
        public void onPicAdEnd() {
            DouzhiUtils.DebugLog("onPicAdEnd");

        }
        /*视频播放奖励*/
        @Override
        public void onReward() {
            isRewarded = 1;
            DouzhiUtils.DebugLog("loadPortraitAd onReward");
        }


	};

    /**
     * Shows the ad only in state 1, and the state stays 1 until onAdDismissed reloads. States -1
     * and 0 both restart loading from position 1 and only differ in the toast text. No Lua answer
     * is sent in those cases.
     */
    public void VideoADListener(int handlerID,String info) {
		mHandlerID=handlerID;
		isRewarded = 0;
		exData = info;
		DouzhiUtils.DebugLog("VideoADListener mRewardVideoAd ==" + mRewardVideoAd);
		if (rewardVideoLoadState == 1 ) {
			mRewardVideoAd.showAd(mActivity, mRewardVideoInteractionListener);
		}else if(rewardVideoLoadState == -1){
			mRewardVideoIndex = 1;
			loadRewardVideoAd();//重新拉取广告
			Toast.makeText(mActivity, "视频正在加载中", Toast.LENGTH_LONG).show();
		}else if(rewardVideoLoadState == 0){
			Toast.makeText(mActivity, "视频加载失败", Toast.LENGTH_LONG).show();
			mRewardVideoIndex = 1;
			loadRewardVideoAd();//重新拉取广告
		}
       
    }
    public static void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only resultCode is tested. The reply is sent just when the intent extra "resultCode"
        // equals 1, and any other value leaves the handle pending.
        if(resultCode == RESULT_CODE){
        	DouzhiUtils.DebugLog("onActivityResult resultCode =");
        	int state = data.getIntExtra("resultCode", 0);
        	if(state == 1){
        		sendCountMsg(1);
        	}
        }
    }
    /**
     * Replies on the GL thread with {"stutas":status}, for example {"stutas":1}, spelled as the
     * Lua side receives it. It calls the pending handle, releases it, then passes the same string
     * to the Lua global cpAdsOnclickCallback. None of this happens when no handle is pending.
     */
    private static void sendCountMsg(final int status) {
		mActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				if (mHandlerID > 0) {
					JSONObject json = new JSONObject();
					try {
						json.put("stutas", status);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String resultString = json.toString();
					Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mHandlerID, resultString);
					Cocos2dxLuaJavaBridge.releaseLuaFunction(mHandlerID);
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("cpAdsOnclickCallback", resultString);
					mHandlerID = -1;
				}
			}
		});
    }
}
