package com.daltetia.advert.advertsig;

import com.daltetia.NativeApiSys;
import com.daltetia.advert.AdvertBean;
import com.daltetia.advert.NativeApiAdvert;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.sigmob.windad.SigAdListener;
import com.sigmob.windad.SigSdk;

/**
 * Entry point for the Sigmob vendor, written like AdBaseOne. Each show call first makes sure the
 * SDK is set up. This vendor has no interstitial.
 */
public class AdBaseSIG {
    private static final String VENDOR = "advert_sig";
    private static final String appIdKey = "cfg_advert_app_id_sig";
    private static String appId;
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
        // As for the Oneway vendor: the id is replaced when the key is present.
        if (args.hasKey(appIdKey)) {
            appId = args.getString(appIdKey);
        }
    }

    private static void keepInit() {
        if (hasInit || appId == null) return;
        System.out.println("AdBaseSIG Init:" + appId);
        SigSdk.init(NativeApiAdvert.getContext(), appId);
        hasInit = true;
    }

    private static void show(ReadableMap args, Promise promise, AdvertBean.AdvertInterface advert) {
        keepInit();
        AdvertBean advertBean = new AdvertBean(VENDOR, args, promise);
        advertBean.show(advert);
    }

    /**
     * 激励视频
     */
    public static void showRewardVideo(final ReadableMap args, final Promise promise) {
        show(args, promise, new AdVideoReward());
    }

    /**
     * 全屏视频
     */
    public static void showFullVideo(final ReadableMap args, final Promise promise) {
        show(args, promise, new AdVideoFull());
    }

    /**
     * 开屏广告
     */
    public static void showSplashAdvert(final ReadableMap args, final Promise promise) {
        show(args, promise, new AdSplash());
    }

    /**
     * Passes one ad's events on to its advertBean; the splash adds its overlay to it.
     */
    static class AdListener implements SigAdListener {
        private final AdvertBean advertBean;

        AdListener(AdvertBean advertBean) {
            this.advertBean = advertBean;
        }

        @Override
        public void onAdLoaded() {
            advertBean.onReady();
        }

        @Override
        public void onAdShow() {
            advertBean.onShow();
        }

        @Override
        public void onAdClick() {
            advertBean.onClick();
        }

        @Override
        public void onAdFinish() {
            advertBean.onFinish();
        }

        @Override
        public void onAdClose() {
            advertBean.onClose();
        }

        @Override
        public void onAdError(int code, String message) {
            advertBean.onError(message);
        }
    }
}
