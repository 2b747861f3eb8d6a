/*
 * React Native module that exposes per-vendor ad calls to JavaScript. Each method name ends in a
 * vendor suffix (CSJ, GDT, KCN, SIG, ONE) and forwards its args and promise to the matching AdBase
 * class. doInit is called from NativeApiSys.doSystemInit. doInitReset lets JavaScript pass new
 * settings to all five vendors. The static helpers build response maps, read loosely typed args,
 * and wrap NativeApi's event sending, context and activity for vendor code. onCreateViewManagers
 * registers the banner and feed views that JavaScript can render.
 */
package com.daltetia.advert;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.daltetia.NativeApi;
import com.daltetia.advert.advertcsj.AdBaseCSJ;
import com.daltetia.advert.advertcsj.feeds.AdFeedViewManager;
import com.daltetia.advert.advertgdt.AdBaseGDT;
import com.daltetia.advert.advertgdt.banner.AdBannerViewManager;
import com.daltetia.advert.advertkcn.AdBaseKCN;
import com.daltetia.advert.advertone.AdBaseOne;
import com.daltetia.advert.advertsig.AdBaseSIG;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

import javax.annotation.Nonnull;

public class NativeApiAdvert extends ReactContextBaseJavaModule {
    public NativeApiAdvert(ReactApplicationContext context) {
        super(context);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript reaches these methods under this exact name in NativeModules.
        return "NativeApiAdvert";
    }

    /**
     * 穿山甲
     */
    @ReactMethod
    public static void showRewardVideoCSJ(ReadableMap args, Promise promise) {
        // Each show method passes args and promise through unchanged; the vendor class settles the
        // promise.
        AdBaseCSJ.showRewardVideo(args, promise);
    }

    @ReactMethod
    public static void showFullVideoCSJ(ReadableMap args, Promise promise) {
        AdBaseCSJ.showFullVideo(args, promise);
    }

    @ReactMethod
    public static void showSplashAdvertCSJ(ReadableMap args, Promise promise) {
        AdBaseCSJ.showSplashAdvert(args, promise);
    }

    @ReactMethod
    public static void showInterstitialCSJ(ReadableMap args, Promise promise) {
        AdBaseCSJ.showInteraction(args, promise);
    }

    /**
     * 优量汇
     */
    @ReactMethod
    public static void showRewardVideoGDT(ReadableMap args, Promise promise) {
        AdBaseGDT.showRewardVideo(args, promise);
    }

    @ReactMethod
    public static void showFullVideoGDT(ReadableMap args, Promise promise) {
        AdBaseGDT.showFullVideo(args, promise);
    }

    @ReactMethod
    public static void showSplashAdvertGDT(ReadableMap args, Promise promise) {
        AdBaseGDT.showSplashAdvert(args, promise);
    }

    @ReactMethod
    public static void showInterstitialGDT(ReadableMap args, Promise promise) {
        AdBaseGDT.showInteraction(args, promise);
    }


    @ReactMethod
    public static void showRewardVideoKCN(ReadableMap args, Promise promise) {
        AdBaseKCN.showRewardVideo(args, promise);
    }

    @ReactMethod
    public static void showFullVideoKCN(ReadableMap args, Promise promise) {
        AdBaseKCN.showFullVideo(args, promise);
    }

    @ReactMethod
    public static void showSplashAdvertKCN(ReadableMap args, Promise promise) {
        AdBaseKCN.showSplashAdvert(args, promise);
    }

    @ReactMethod
    public static void showInterstitialKCN(ReadableMap args, Promise promise) {
        AdBaseKCN.showInteraction(args, promise);
    }


    @ReactMethod
    public static void showRewardVideoSIG(ReadableMap args, Promise promise) {
        AdBaseSIG.showRewardVideo(args, promise);
    }

    @ReactMethod
    public static void showFullVideoSIG(ReadableMap args, Promise promise) {
        AdBaseSIG.showFullVideo(args, promise);
    }

    /**
     * The SIG group has no interstitial method, unlike the other four vendors.
     */
    @ReactMethod
    public static void showSplashAdvertSIG(ReadableMap args, Promise promise) {
        AdBaseSIG.showSplashAdvert(args, promise);
    }


    @ReactMethod
    public static void showRewardVideoONE(ReadableMap args, Promise promise) {
        AdBaseOne.showRewardVideo(args, promise);
    }

    @ReactMethod
    public static void showFullVideoONE(ReadableMap args, Promise promise) {
        AdBaseOne.showFullVideo(args, promise);
    }

    @ReactMethod
    public static void showSplashAdvertONE(ReadableMap args, Promise promise) {
        AdBaseOne.showSplashAdvert(args, promise);
    }

    @ReactMethod
    public static void showInterstitialONE(ReadableMap args, Promise promise) {
        AdBaseOne.showInteraction(args, promise);
    }

    /**
     * Init setting
     */
    @ReactMethod
    public static void doInitReset(ReadableMap args, Promise promise) {
        // The same args go to every vendor. The promise resolves only after all five resets have
        // returned.
        AdBaseCSJ.doInitReset(args);
        AdBaseGDT.doInitReset(args);
        AdBaseKCN.doInitReset(args);
        AdBaseSIG.doInitReset(args);
        AdBaseOne.doInitReset(args);
        promise.resolve(null);
    }

    /**
     * The order here (CSJ, KCN, GDT, SIG, One) differs from doInitReset. The calls are not guarded
     * one by one, so an exception from one vendor skips the vendors after it.
     */
    public static void doInit() {
        AdBaseCSJ.doInit();
        AdBaseKCN.doInit();
        AdBaseGDT.doInit();
        AdBaseSIG.doInit();
        AdBaseOne.doInit();
    }


    /**
     * Uses the same keys and defaults as the AdvertBean constructor; keep the two in step.
     */
    public static WritableMap boxResp(ReadableMap args, String vendor) {
        WritableMap map = Arguments.createMap();
        map.putString("key", getStringWithArgs(args, "key", ""));
        map.putString("userId", getStringWithArgs(args, "userId", "0"));
        map.putString("refId", getStringWithArgs(args, "refId", "undefined"));
        map.putString("vendor", getStringWithArgs(args, "vendor", vendor));
        return map;
    }

    /**
     * Returns the default when the key is absent, and the string when it is one. Otherwise it
     * falls back to getDouble text. If both reads throw, their stack traces are printed and the
     * default is kept.
     */
    public static String getStringWithArgs(ReadableMap args, String key, String defaultValue) {
        String value = defaultValue;
        if (args.hasKey(key)) {
            try {
                value = args.getString(key);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    // Numbers become Java double text, so 1234 becomes "1234.0", not "1234".
                    value = "" + args.getDouble(key);
                } catch (Exception d) {
                    d.printStackTrace();
                }
            }
        }
        return value;
    }

    public static void sendEvent(String name, @Nullable WritableMap data) {
        // data may be null and is passed on as it is.
        NativeApi.sendEvent(name, data);
    }

    public static ReactApplicationContext getContext() {
        return NativeApi.getApplicationContext();
    }

    public static Activity getMainActivity() {
        return NativeApi.getMainActivity();
    }

    /**
     * Three banner managers share the simple name AdBannerViewManager. Only the imported one is
     * unqualified; the KCN and CSJ ones need full package names.
     */
    public static void onCreateViewManagers(List<ViewManager> viewManagers) {
        viewManagers.add(new AdBannerViewManager());
        viewManagers.add(new com.daltetia.advert.advertkcn.banner.AdBannerViewManager());
        viewManagers.add(new com.daltetia.advert.advertcsj.banner.AdBannerViewManager());
        viewManagers.add(new AdFeedViewManager());
    }
}
