/*
 * Sets up the ad SDK from a configured app id and passes each show request to the matching ad
 * class on the main activity's UI thread. doInit reads the id from system config and does nothing
 * once the shared loader exists. doInitReset takes the id from the caller's data instead and
 * rebuilds the loader whenever the key is present. Each show method builds the response map with
 * the vendor tag before the ad class runs, so later events carry that map back. The ad classes
 * read mTTAdNative directly, so an init with a non-empty id has to come before any show call.
 */
package com.calremex.apis.advert.advertcsj;

import android.content.Context;

import com.calremex.apis.NativeApiSys;
import com.calremex.apis.advert.NativeApiAdvert;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.calremex.gift.R;

/**
 * Entry point for the ad SDK in this package. mTTAdNative is shared by every ad class here and
 * stays null until init runs with a non-empty app id.
 */
public class AdBaseCSJ {
    public static TTAdNative mTTAdNative;
    /**
     * Vendor tag passed to boxResp for every response map built in this class.
     */
    public static final String VENDOR = "advert_csj";
    /**
     * Config key for the app id; doInitReset looks up the same key in its data map.
     */
    private static final String appIdKey = "cfg_advert_app_id_csj";

    /**
     * Returns the SDK's manager directly, with no check that init has run.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void doInit() {
        // A loader already exists, so later calls return here; only doInitReset replaces it.
        if (mTTAdNative != null)
            return;
        String appId = NativeApiSys.getSysConfig(appIdKey);
        init(appId);
    }

    private static void init(String appId) {
        // A null or empty id leaves mTTAdNative as it was, so show calls rely on an earlier init
        // having succeeded.
        if (appId == null || "".equals(appId))
            return;
        Context context = NativeApiAdvert.getContext();
        TTAdConfig.Builder ttBuilder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false)
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .supportMultiProcess(false);
        // network types on which direct download is allowed
        ttBuilder.directDownloadNetworkType(4, 3, 5);
        TTAdSdk.init(context, ttBuilder.build());
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(context);
        // The SDK is initialized and permissions are requested before the loader is created, so
        // mTTAdNative becomes non-null only after setup has finished.
        mTTAdNative = ttAdManager.createAdNative(context);
    }

    /**
     * Unlike doInit, this re-runs init even when already initialized, so an app id passed in data
     * replaces the current loader. A missing key changes nothing.
     */
    public static void doInitReset(ReadableMap data) {
        if (data.hasKey(appIdKey)) {
            init(data.getString(appIdKey));
        }
    }


    public static void showRewardVideo(final ReadableMap args, final Promise promise) {
        // The ad class starts on the UI thread and this method returns at once; the promise is
        // settled later from SDK callbacks.
        NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap resp = NativeApiAdvert.boxResp(args, VENDOR);
                AdVideoReward.showAd(args, resp, promise);
            }
        });
    }

    public static void showFullVideo(final ReadableMap args, final Promise promise) {
        NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap resp = NativeApiAdvert.boxResp(args, VENDOR);
                AdVideoFull.showAd(args, resp, promise);
            }
        });
    }

    public static void showInteraction(final ReadableMap args, final Promise promise) {
        NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap resp = NativeApiAdvert.boxResp(args, VENDOR);
                AdInteraction.showAd(args, resp, promise);
            }
        });
    }

    public static void showSplashAdvert(final ReadableMap args, final Promise promise) {
        NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WritableMap resp = NativeApiAdvert.boxResp(args, VENDOR);
                AdSplash.showAd(args, resp, promise);
            }
        });
    }
}
