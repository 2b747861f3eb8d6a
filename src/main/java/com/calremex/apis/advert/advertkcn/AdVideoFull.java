/*
 * Plays a full-screen video ad for the code id in args. The promise resolves when the ad shows and
 * rejects with the SDK error code on failure. A click marks the response map, and closing marks it
 * finished and sends the finish event. The end-of-video callback does nothing.
 */
package com.calremex.apis.advert.advertkcn;

import com.calremex.apis.advert.NativeApiAdvert;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.kc.openset.OSETFullVideo;
import com.kc.openset.OSETVideoListener;

public class AdVideoFull {

  public static void showAd(ReadableMap args, final WritableMap resp, final Promise promise) {
    final String codeId = args.getString("codeIdKcn");
    System.out.println("AdvertKCN AdVideoFull:" + codeId);
    OSETFullVideo.getInstance().show(NativeApiAdvert.getMainActivity(), codeId, new OSETVideoListener() {
      @Override
      public void onShow() {
        promise.resolve(null);
      }

      @Override
      public void onVideoEnd() {

      }

      @Override
      public void onError(String code, String msg) {
        System.out.println("KcnAdvertError:" + code + "," + msg);
        promise.reject(new Throwable(code));
      }

      @Override
      public void onClick() {
        resp.putString("advert_click", "1");
      }

      @Override
      public void onClose() {
        // Set on close, not in onVideoEnd, so a viewer who closes before the video ends still
        // reports play_finish.
        resp.putString("play_finish", "1");
        NativeApiAdvert.sendEvent("evt_advert_finish", resp);
      }
    });
  }
}
