/*
 * Sets up the ad SDK once from an app id and hands each show request to one of four format classes
 * (reward video, full-screen video, interstitial, splash). The shared mTTAdNative loader is what
 * every format class loads through, so doInit or doInitReset must have created it before any show
 * call. Each show method wraps the React Native options and promise in a new AdvertBean tagged
 * with VENDOR and passes it a fresh format object through bean.show.
 */
package com.daltetia.advert.advertcsj;

import android.content.Context;

import com.daltetia.NativeApiSys;
import com.daltetia.advert.AdvertBean;
import com.daltetia.advert.NativeApiAdvert;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.calremex.gift.R;

public class AdBaseCSJ {
    public static final String VENDOR = "advert_csj";

    /**
     * Stays null until init succeeds; doInit treats null as "not yet initialized", and the format
     * classes read it directly.
     */
    public static TTAdNative mTTAdNative;

    private static final String appIdKey = "cfg_advert_app_id_csj";

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void doInit() {
        // Once the loader exists, repeat calls return here, so this path initializes the SDK at
        // most once.
        if (mTTAdNative != null) {
            return;
        }
        String appId = NativeApiSys.getSysConfig(appIdKey);
        init(appId);
    }

    private static void init(String appId) {
        // A null or empty id returns without touching mTTAdNative, so a later doInit can retry
        // once the config holds an id.
        if (appId == null || "".equals(appId)) {
            return;
        }
        Context context = NativeApiAdvert.getContext();
        //穿山甲初始化
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(context.getString(R.string.app_name))
                .titleBarTheme(1)//落地页主题
                .allowShowNotify(true) //是否允许sdk展示通知栏提示
                .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                .debug(false) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                .supportMultiProcess(false);//是否支持多进程，true支持
        //允许直接下载的网络类型
        builder.directDownloadNetworkType(4, 3, 5);

        // The SDK must be initialized before getAdManager and createAdNative below are used.
        TTAdSdk.init(context, builder.build());
        //创建TTAdNative对象
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        ttAdManager.requestPermissionIfNecessary(context);//安卓6.0判断权限
        mTTAdNative = ttAdManager.createAdNative(context);
    }

    /**
     * Unlike doInit there is no null check on the loader, so a present key re-runs init and
     * replaces mTTAdNative with one built for the new id. A missing key does nothing, and an empty
     * value leaves the old loader in place.
     */
    public static void doInitReset(ReadableMap options) {
        if (options.hasKey(appIdKey)) {
            init(options.getString(appIdKey));
        }
    }

    public static void showRewardVideo(ReadableMap options, Promise promise) {
        // Every call builds a new bean and a new format object, so no per-ad state carries over
        // between shows.
        AdvertBean bean = new AdvertBean(VENDOR, options, promise);
        bean.show(new AdVideoReward());
    }

    public static void showFullVideo(ReadableMap options, Promise promise) {
        AdvertBean bean = new AdvertBean(VENDOR, options, promise);
        bean.show(new AdVideoFull());
    }

    public static void showInteraction(ReadableMap options, Promise promise) {
        AdvertBean bean = new AdvertBean(VENDOR, options, promise);
        bean.show(new AdInteraction());
    }

    public static void showSplashAdvert(ReadableMap options, Promise promise) {
        AdvertBean bean = new AdvertBean(VENDOR, options, promise);
        bean.show(new AdSplash());
    }
}
