/*
 * Plays a rewarded video ad for the code id in args and resolves the promise as soon as the ad
 * shows. A click and a close mark the response map, and closing also sends the finish event.
 * onVideoEnd sets nothing, so the event does not say whether the video was watched to the end.
 */
package com.calremex.apis.advert.advertkcn;

import com.calremex.apis.advert.NativeApiAdvert;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.kc.openset.OSETRewardVideo;
import com.kc.openset.OSETVideoListener;

public class AdVideoReward {
  public static void showAd(ReadableMap args, final WritableMap resp, final Promise promise) {
    final String codeId = args.getString("codeIdKcn");
    System.out.println("AdvertKCN showVideo:" + codeId);
    OSETRewardVideo.getInstance().show(NativeApiAdvert.getMainActivity(), codeId, new OSETVideoListener() {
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
        // Rejects with the message, where the other ad types use the code.
        promise.reject(msg);
      }

      @Override
      public void onClick() {
        resp.putString("advert_click", "1");
      }

      @Override
      public void onClose() {
        resp.putString("play_finish", "1");
        NativeApiAdvert.sendEvent("evt_advert_finish", resp);
      }
    });
  }
}
