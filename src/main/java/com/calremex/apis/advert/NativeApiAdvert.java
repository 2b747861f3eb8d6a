/*
 * Serves as the React Native entry point for the three advert vendors named by the CSJ, GDT and
 * KCN suffixes. Each show method forwards the JavaScript args and promise unchanged to the
 * matching vendor class, so that class resolves the promise. doInit starts all three vendors and
 * is called from NativeApiSys.doSystemInit. doInitReset re-runs their setup with new args. The
 * static helpers give the vendor classes a shared way to build response maps, read args, emit
 * events and reach the context and activity.
 */
package com.calremex.apis.advert;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.daltetia.NativeApi;
import com.calremex.apis.advert.advertcsj.AdBaseCSJ;
import com.daltetia.advert.advertgdt.AdBaseGDT;
import com.calremex.apis.advert.advertkcn.AdBaseKCN;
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
        return "NativeApiAdvert";
    }

    @ReactMethod
    public static void showRewardVideoCSJ(final ReadableMap args, final Promise promise) {
        AdBaseCSJ.showRewardVideo(args, promise);
    }

    @ReactMethod
    public static void showFullVideoCSJ(final ReadableMap args, final Promise promise) {
        AdBaseCSJ.showFullVideo(args, promise);
    }

    @ReactMethod
    public static void showSplashAdvertCSJ(final ReadableMap args, final Promise promise) {
        AdBaseCSJ.showSplashAdvert(args, promise);
    }

    @ReactMethod
    public static void showInterstitialCSJ(final ReadableMap args, final Promise promise) {
        AdBaseCSJ.showInteraction(args, promise);
    }

    @ReactMethod
    public static void showRewardVideoGDT(final ReadableMap args, final Promise promise) {
        AdBaseGDT.showRewardVideo(args, promise);
    }

    @ReactMethod
    public static void showFullVideoGDT(final ReadableMap args, final Promise promise) {
        AdBaseGDT.showFullVideo(args, promise);
    }

    @ReactMethod
    public static void showSplashAdvertGDT(final ReadableMap args, final Promise promise) {
        AdBaseGDT.showSplashAdvert(args, promise);
    }

    @ReactMethod
    public static void showInterstitialGDT(final ReadableMap args, final Promise promise) {
        AdBaseGDT.showInteraction(args, promise);
    }

    @ReactMethod
    public static void showRewardVideoKCN(final ReadableMap args, final Promise promise) {
        AdBaseKCN.showRewardVideo(args, promise);
    }

    @ReactMethod
    public static void showFullVideoKCN(final ReadableMap args, final Promise promise) {
        AdBaseKCN.showFullVideo(args, promise);
    }

    @ReactMethod
    public static void showSplashAdvertKCN(final ReadableMap args, final Promise promise) {
        AdBaseKCN.showSplashAdvert(args, promise);
    }

    @ReactMethod
    public static void showInterstitialKCN(final ReadableMap args, final Promise promise) {
        AdBaseKCN.showInteraction(args, promise);
    }

    @ReactMethod
    public static void doInitReset(final ReadableMap args, final Promise promise) {
        AdBaseCSJ.doInitReset(args);
        AdBaseGDT.doInitReset(args);
        AdBaseKCN.doInitReset(args);
        promise.resolve(null);
    }

    public static void doInit() {
        // Initializes the vendors in the order CSJ, KCN, GDT, which differs from the order in
        // doInitReset; an exception from one stops the ones after it.
        AdBaseCSJ.doInit();
        AdBaseKCN.doInit();
        AdBaseGDT.doInit();
    }


    /**
     * Builds the standard response map from the request args. Missing keys fall back to "" for
     * key, "0" for userId, "undefined" for refId, and the given vendor name for vendor.
     */
    public static WritableMap boxResp(final ReadableMap args, String vendor) {
        WritableMap resp = Arguments.createMap();
        resp.putString("key", getStringWithArgs(args, "key", ""));
        resp.putString("userId", getStringWithArgs(args, "userId", "0"));
        resp.putString("refId", getStringWithArgs(args, "refId", "undefined"));
        resp.putString("vendor", getStringWithArgs(args, "vendor", vendor));
        return resp;
    }

    /**
     * A missing key returns defValue. A non-string value is read as a double and turned into text,
     * so the number 7 gives "7.0". If both reads fail, defValue is returned and both stack traces
     * are printed.
     */
    public static String getStringWithArgs(final ReadableMap args, String key, String defValue) {
        String result = defValue;
        if (!args.hasKey(key)) {
            return result;
        }
        try {
            result = args.getString(key);
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                result = "" + args.getDouble(key);
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Hands the event and its optional map to NativeApi.sendEvent unchanged.
     */
    public static void sendEvent(String eventName, @Nullable WritableMap map) {
        NativeApi.sendEvent(eventName, map);
    }

    public static ReactApplicationContext getContext() {
        return NativeApi.getApplicationContext();
    }

    public static Activity getMainActivity() {
        return NativeApi.getMainActivity();
    }

    /**
     * Adds three view managers, the GDT banner plus the CSJ banner and feed, to the caller's list
     * so they can be registered as native views.
     */
    public static void onCreateViewManagers(List<ViewManager> views) {
        views.add(new com.daltetia.advert.advertgdt.banner.AdBannerViewManager());
        views.add(new com.daltetia.advert.advertcsj.banner.AdBannerViewManager());
        views.add(new com.daltetia.advert.advertcsj.feeds.AdFeedViewManager());
    }


}
