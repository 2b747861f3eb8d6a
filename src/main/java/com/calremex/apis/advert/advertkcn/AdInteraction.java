/*
 * Shows an interstitial ad for the code id in args. The promise resolves when the ad appears and
 * rejects with the SDK error code if it fails. A click marks the response map, and closing marks
 * it finished and sends the finish event with it.
 */
package com.calremex.apis.advert.advertkcn;

import com.calremex.apis.advert.NativeApiAdvert;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.kc.openset.OSETInsert;
import com.kc.openset.OSETListener;

public class AdInteraction {

  public static void showAd(ReadableMap args, final WritableMap resp, final Promise promise) {
    final String codeId = args.getString("codeIdKcn");
    System.out.println("AdvertKCN AdInteraction:" + codeId);
    OSETInsert.getInstance().show(NativeApiAdvert.getMainActivity(), codeId, new OSETListener() {
      @Override
      public void onShow() {
        promise.resolve(null);
      }

      @Override
      public void onError(String code, String msg) {
        promise.reject(new Throwable(code));
      }

      @Override
      public void onClick() {
        resp.putString("advert_click", "1");
      }

      @Override
      public void onClose() {
        // play_finish is set on any close, however long the ad was on screen, so every closed
        // interstitial reports as finished.
        resp.putString("play_finish", "1");
        NativeApiAdvert.sendEvent("evt_advert_finish", resp);
      }
    });
  }
}
