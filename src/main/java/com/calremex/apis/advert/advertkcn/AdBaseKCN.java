/*
 * Holds the ad SDK's app id, starts the SDK when needed, and sends each ad request to the class
 * for its format on the main activity's UI thread. doInit reads the id from system config.
 * doInitReset takes a new id from args and starts the SDK with it at once. Each show method calls
 * keepInit first, then on the UI thread builds a response map tagged with the vendor name and
 * passes args, that map and the promise to the matching showAd.
 */
package com.calremex.apis.advert.advertkcn;

import com.calremex.apis.NativeApiSys;
import com.calremex.apis.advert.NativeApiAdvert;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.kc.openset.OSETSDK;

public class AdBaseKCN {
  private static final String appIdKey = "cfg_advert_app_id_kcn";
  private static final String VENDOR = "advert_kcn";
  private static String appId;
  /**
   * Only keepInit sets this; doInitReset leaves it alone, so after doInitReset the SDK is started
   * again by the next show call unless it was already true.
   */
  private static boolean hasInit = false;

  public static void doInit() {
    appId = NativeApiSys.getSysConfig(appIdKey);
  }

  public static void doInitReset(ReadableMap args) {
    if (args.hasKey(appIdKey)) {
      appId = args.getString(appIdKey);
      OSETSDK.getInstance().init(NativeApiAdvert.getContext(), appId);
      OSETSDK.getInstance().setIsDebug(false);
    }
  }

  /**
   * Starts the SDK at most once. While appId is null (doInit not yet run, or the config has no
   * value) it does nothing and leaves the flag false, so a later show call tries again.
   */
  private static void keepInit() {
    if (!hasInit) {
      if (appId != null) {
        System.out.println("AdBaseKCN Init:" + appId);
        OSETSDK.getInstance().init(NativeApiAdvert.getContext(), appId);
        OSETSDK.getInstance().setIsDebug(false);
        hasInit = true;
      }
    }
  }

  public static void showRewardVideo(ReadableMap args, Promise promise) {
    keepInit();
    NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The map is built inside the runnable, so every show call gets a fresh map that only its
        // own listener fills.
        final WritableMap resp = NativeApiAdvert.boxResp(args, VENDOR);
        AdVideoReward.showAd(args, resp, promise);
      }
    });
  }

  public static void showFullVideo(ReadableMap args, Promise promise) {
    keepInit();
    NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        final WritableMap resp = NativeApiAdvert.boxResp(args, VENDOR);
        AdVideoFull.showAd(args, resp, promise);
      }
    });
  }

  public static void showInteraction(ReadableMap args, Promise promise) {
    keepInit();
    NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        final WritableMap resp = NativeApiAdvert.boxResp(args, VENDOR);
        AdInteraction.showAd(args, resp, promise);
      }
    });
  }

  public static void showSplashAdvert(ReadableMap args, Promise promise) {
    keepInit();
    NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        final WritableMap resp = NativeApiAdvert.boxResp(args, VENDOR);
        AdSplash.showAd(args, resp, promise);
      }
    });
  }
}
