/*
 * Shows a splash ad in a full-screen dialog that cannot be cancelled; its content is an empty
 * LinearLayout that the SDK fills. The dialog and the response map are kept in static fields so
 * that closeSplash, run on close or on error, can dismiss the dialog and send the finish event.
 * The promise resolves and the dialog is shown only when the SDK reports the ad as shown. An error
 * closes the splash and rejects with the code.
 */
package com.calremex.apis.advert.advertkcn;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calremex.apis.advert.NativeApiAdvert;
import com.calremex.gift.R;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETSplash;

public class AdSplash {
  private static Dialog mSplashDialog;
  /**
   * Set by showAd and read by the listener and closeSplash; the showAd parameter hides this name,
   * so the callbacks write to it as AdSplash.resp.
   */
  private static WritableMap resp;

  public static void showAd(ReadableMap args, final WritableMap resp, final Promise promise) {
    final String codeId = args.getString("codeIdKcn");
    System.out.println("AdvertKCN AdSplash:" + codeId);
    AdSplash.resp = resp;
    mSplashDialog = new Dialog(NativeApiAdvert.getMainActivity(), R.style.SplashScreen_Fullscreen);
    LinearLayout linearLayout = new LinearLayout(NativeApiAdvert.getContext());
    mSplashDialog.addContentView(linearLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    mSplashDialog.setCancelable(false);
    OSETSplash.getInstance().show(NativeApiAdvert.getMainActivity(), linearLayout, codeId, new OSETListener() {
      @Override
      public void onShow() {
        System.out.println("onAdShown");
        // play_finish is marked when the ad shows, not when it closes. An error before showing
        // leaves it unset, so closeSplash then sends no finish event.
        AdSplash.resp.putString("play_finish", "1");
        promise.resolve(null);
        mSplashDialog.show();
      }

      @Override
      public void onError(String code, String msg) {
        closeSplash();
        System.out.println("onAdFailedToLoad:" + code + "," + msg);
        promise.reject(new Throwable(code));
      }

      @Override
      public void onClick() {
        AdSplash.resp.putString("advert_click", "1");
      }

      @Override
      public void onClose() {
        closeSplash();
      }
    });
  }

  /**
   * Sends the finish event only if a dialog exists, play_finish was set and a context is
   * available. It always clears both fields, so a second call does nothing.
   */
  private static void closeSplash() {
    if (mSplashDialog != null) {
      mSplashDialog.dismiss();
      if (resp != null && resp.hasKey("play_finish")) {
        if (NativeApiAdvert.getContext() != null) {
          NativeApiAdvert.sendEvent("evt_advert_finish", resp);
        }
      }
    }
    mSplashDialog = null;
    resp = null;
  }
}
