/*
 * Entry points from the JavaScript side for a second ad vendor, built like the first vendor's base
 * class. It keeps a static app id read from system config and replaceable after resources load. It
 * starts the SDK once and builds one AdvertBean per request with the matching ad type. Here the
 * SDK is configured on the main activity's UI thread, and only a show call starts it.
 */
package com.daltetia.advert.advertone;

import com.daltetia.NativeApi;
import com.daltetia.NativeApiSys;
import com.daltetia.advert.AdvertBean;
import com.daltetia.advert.NativeApiAdvert;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

import mobi.oneway.export.Ad.OnewaySdk;

public class AdBaseOne {
    private static final String VENDOR = "advert_one";
    private static final String appIdKey = "cfg_advert_app_id_one";
    private static String appId;
    private static boolean hasInit = false;//已经初始化

    /**
     * 启动时的初始化配置
     */
    public static void doInit() {
        appId = NativeApiSys.getSysConfig(appIdKey);
    }

    /**
     * 资源配置加载之后的重载
     */
    public static void doInitReset(ReadableMap args) {
        // The id is replaced when the key is present. Unlike the KCN vendor, this does not start
        // the SDK; the next show does.
        if (args.hasKey(appIdKey)) {
            appId = args.getString(appIdKey);
        }
    }

    /**
     * Private, so only the show methods in this class trigger the SDK start.
     */
    private static void keepInit() {
        // A null id skips the start until a later call finds one.
        if (hasInit || appId == null) return;
        System.out.println("AdBaseOne Init:" + appId);
        // runOnUiThread runs the block at once when called on the UI thread and otherwise queues
        // it, so configuration may complete after the show call that follows has begun.
        NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                OnewaySdk.configure(NativeApiAdvert.getMainActivity(), appId);
                OnewaySdk.setDebugMode(NativeApi.isDebug());
            }
        });
        // The flag is set when the work is handed off, not when it has run, so a second call never
        // queues configuration twice.
        hasInit = true;
    }

    /**
     * 激励视频
     */
    public static void showRewardVideo(final ReadableMap args, final Promise promise) {
        keepInit();
        AdvertBean advertBean = new AdvertBean(VENDOR, args, promise);
        advertBean.show(new AdVideoReward());
    }

    /**
     * 全屏视频
     */
    public static void showFullVideo(final ReadableMap args, final Promise promise) {
        keepInit();
        AdvertBean advertBean = new AdvertBean(VENDOR, args, promise);
        advertBean.show(new AdVideoFull());
    }

    /**
     * 插屏广告
     */
    public static void showInteraction(final ReadableMap args, final Promise promise) {
        keepInit();
        AdvertBean advertBean = new AdvertBean(VENDOR, args, promise);
        advertBean.show(new AdInteraction());
    }

    /**
     * 开屏广告
     */
    public static void showSplashAdvert(final ReadableMap args, final Promise promise) {
        keepInit();
        AdvertBean advertBean = new AdvertBean(VENDOR, args, promise);
        advertBean.show(new AdSplash());
    }
}
