/*
 * Holds the vendor tag and app id for this ad vendor, and moves each show request from the React
 * Native bridge onto the main activity's UI thread before passing it to the matching ad class. The
 * app id lives in a static field. doInit fills it from system config, and doInitReset may
 * overwrite it from script arguments. The ad classes read it through getAppId when they build each
 * ad, so an init call must come before any show call, or they get null.
 */
package com.daltetia.advert.advertgdt;

import com.daltetia.NativeApiSys;
import com.daltetia.advert.NativeApiAdvert;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;

public class AdBaseGDT {
    /**
     * The interstitial, splash and reward classes pass this tag to boxResp, so their finish events
     * can be told apart by vendor.
     */
    public static  final String VENDOR = "advert_gdt";
    /**
     * The same key is used for the system config lookup and for the override argument read in
     * doInitReset.
     */
    private static final String appIdKey = "cfg_advert_app_id_gdt";
    private static String appId;

    public static  String getAppId(){
        return appId;
    }

    public static void doInit(){
        appId = NativeApiSys.getSysConfig(appIdKey);
    }

    public static void doInitReset(ReadableMap args){
      // The id is replaced only when the key is present, so a call without it keeps the value set
      // by doInit.
      if(args.hasKey(appIdKey)) appId = args.getString(appIdKey);
    }

    /************************************************************
     * *  激励视频
     * **********************************************************/
    public static void showRewardVideo(final ReadableMap args, final Promise promise){
        // The ad classes create activities' views and dialogs, so the work is posted to the UI
        // thread and this method can be called from any thread.
        NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdVideoReward.showAd(args, promise,NativeApiAdvert.getContext());
            }
        });
    }

    /************************************************************
     * *  开屏广告
     * **********************************************************/
    public static void showSplashAdvert(final ReadableMap args, final Promise promise){
        NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdSplash.showAd(args, promise);
            }
        });
    }

    /************************************************************
     * *  插屏广告
     * **********************************************************/
    public static void showInteraction(final ReadableMap args, final Promise promise){
        NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInteraction.showAd(args, promise);
            }
        });
    }

    /************************************************************
     * *  全屏广告
     * **********************************************************/
    public static void showFullVideo(final ReadableMap args, final Promise promise){
        // Full-screen video goes through the interstitial class and shares its single static ad
        // field with showInteraction.
        NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AdInteraction.showFullVideoAd(args, promise);
            }
        });
    }

}
