/*
 * Entry points from the JavaScript side for one ad vendor. The vendor's app id is held in static
 * state, the vendor SDK is started at most once, and each request is handed to an AdvertBean
 * together with the matching ad type. doInit reads the id from system config, and doInitReset may
 * replace it after resources load and then tries to start the SDK. Every show method calls
 * keepInit first, so the SDK starts on first use if the id arrived late.
 */
package com.daltetia.advert.advertkcn;

import com.daltetia.NativeApi;
import com.daltetia.NativeApiSys;
import com.daltetia.advert.AdvertBean;
import com.daltetia.advert.NativeApiAdvert;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.kc.openset.OSETSDK;

public class AdBaseKCN {
    /**
     * Vendor tag passed to every AdvertBean built here.
     */
    private static final String VENDOR = "advert_kcn";
    private static final String appIdKey = "cfg_advert_app_id_kcn";
    private static String appId;
    /**
     * Set once the SDK has been started and never cleared, so a later id change through
     * doInitReset does not restart the SDK.
     */
    private static boolean hasInit = false;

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
        if (args.hasKey(appIdKey)) {
            appId = args.getString(appIdKey);
            keepInit();
        }
    }

    /**
     * 保证init只执行一次
     */
    public static void keepInit() {
        // A null id means no config has been found yet; the start is skipped and tried again by
        // the next keepInit call.
        if (hasInit || appId == null) return;
        System.out.println("AdBaseKCN Init:" + appId);
        OSETSDK.getInstance().init(NativeApiAdvert.getContext(), appId);
        OSETSDK.getInstance().setIsDebug(NativeApi.isDebug());
        hasInit = true;
    }

    /**
     * 激励视频：js端调用
     */
    public static void showRewardVideo(final ReadableMap args, final Promise promise) {
        keepInit();
        AdvertBean advertBean = new AdvertBean(VENDOR, args, promise);
        advertBean.show(new AdVideoReward());
    }

    /**
     * 全屏视频：js端调用
     */
    public static void showFullVideo(final ReadableMap args, final Promise promise) {
        keepInit();
        AdvertBean advertBean = new AdvertBean(VENDOR, args, promise);
        advertBean.show(new AdVideoFull());

    }

    /**
     * 互动插屏广告：js端调用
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
