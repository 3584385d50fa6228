/*
 * Shows a full-screen splash ad and closes once the ad ends or fails. onCreate inflates the
 * layout, applies window adaptation, then fetchSplashAd creates a SplashAd and hands it the
 * container and mSplashAdListener. Dismissal, load failure and render failure all go to
 * dismissContainer, which hides the container and finishes. The container's visibility is the
 * shared state that dispatchKeyEvent checks to block the back key, and onDestroy releases the ad.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.fy.hldkmj.mi.R;
import com.miui.zeus.mimo.sdk.SplashAd;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.platform.DouzhiUtils;
import org.cocos2dx.thirdsdk.ThirdConfigs;

/**
 * 横屏开屏广告
 */
public class HorizonSplashAdActivity extends Activity{
    private static final int REQUEST_PERMISSIONS_CODE = 100;

    /**
     * Ad slot id passed to loadAndShow, read from ThirdConfigs when the class loads.
     */
    private static final String POSITION_ID = ThirdConfigs.VIVO_SPLASH_ID;

    /**
     * Assigned in fetchSplashAd; it stays null if that fails early, which the null check in
     * onDestroy allows for.
     */
    private SplashAd mSplashAd;
    /**
     * Set in fetchSplashAd; while it is VISIBLE the back key is swallowed.
     */
    private ViewGroup mContainer;

    private List<String> mNeedRequestPMSList = new ArrayList<>();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        DouzhiUtils.DebugLog("HorizonSplashAdActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_ad);


        // Window flags are applied before the ad is requested so the ad lays out into the full
        // screen.
        Adaptation();
        DouzhiUtils.DebugLog("HorizonSplashAdActivity111");
        fetchSplashAd();
    }
    private void Adaptation() {
        //在刘海屏手机上，让内容能够延伸到刘海区
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        // 设置状态栏为透明色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // LAYOUT_FULLSCREEN lets content draw under the status bar and FULLSCREEN hides it, so
            // the ad covers the whole display.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }
    /**
     * Only dismissal, load failure and render failure end the splash; show, click and loaded just
     * log.
     */
    private SplashAd.SplashAdListener mSplashAdListener = new SplashAd.SplashAdListener() {

        @Override
        public void onAdShow() {
            DouzhiUtils.DebugLog("onAdShow");
            
        }

        @Override
        public void onAdClick() {
            DouzhiUtils.DebugLog("onAdClick");
        }

        @Override
        public void onAdDismissed() {
            DouzhiUtils.DebugLog("onAdDismissed");
            dismissContainer();
        }

        @Override
        public void onAdLoadFailed(int errorCode, String errorMessage) {
            // Hides the activity window at once, before the container is hidden and the activity
            // finishes.
            setVisible(false);
            DouzhiUtils.DebugLog("SplashAdListener onAdLoad errorCode=" + errorCode + ",errorMessage=" + errorMessage);
            dismissContainer();
        }

        @Override
        public void onAdLoaded() {
            DouzhiUtils.DebugLog("onAdLoaded");
            
        }

        @Override
        public void onAdRenderFailed() {
            DouzhiUtils.DebugLog("onAdRenderFailed");
            dismissContainer();
        }
    };

    /**
     * 拉取开屏广告
     */
    private void fetchSplashAd() {
        try {
            DouzhiUtils.DebugLog("fetchSplashAd");
            
            mContainer = findViewById(R.id.splash_ad_container);
            mSplashAd = new SplashAd();
            // The outcome of loading and showing comes back asynchronously through
            // mSplashAdListener, not as a return value.
            mSplashAd.loadAndShow(mContainer, POSITION_ID, mSplashAdListener);
            DouzhiUtils.DebugLog("fetchSplashAd");
        } catch (Exception e) {
            DouzhiUtils.DebugLog("fetchSplashAd2222");
            // Any exception while creating or starting the ad closes the splash instead of leaving
            // an empty screen.
            finish();
        }
    }

    /**检查READ_PHONE_STATE与WRITE_EXTERNAL_STORAGE权限是否都已授予**/
    private boolean hasNecessaryPMSGranted() {
        DouzhiUtils.DebugLog("hasNecessaryPMSGranted ");
        return ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 无广告填充，或者是开屏关闭时，结束开屏页
     */
    private void dismissContainer() {
        // Posted to the UI thread because listener callbacks may arrive on another thread;
        // finish() is called right after posting, without waiting for the runnable.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DouzhiUtils.DebugLog("dismissContainer");
                
                mContainer.setVisibility(View.GONE);
            }
        });
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 开屏页面屏蔽返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Back is consumed only while the container is visible; after dismissContainer sets it
            // GONE the key reaches the default handling.
            if (mContainer.getVisibility() == View.VISIBLE) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            // The ad is destroyed after super.onDestroy, and any exception is only logged so
            // teardown does not crash.
            if (mSplashAd != null) {
                mSplashAd.destroy();
            }
        } catch (Exception e) {
            DouzhiUtils.DebugLog("onDestroy Exception:" + e.getMessage());
        }
    }
}
