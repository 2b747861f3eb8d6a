/*
 * Loads a splash ad with a 3000 ms wait and shows its view in a full-screen, non-cancelable dialog
 * over the main activity. The response map and the dialog are kept in static fields so the
 * interaction callbacks and closeSplash can reach them. The promise resolves when the ad is shown
 * and rejects on a load error or timeout. A skip or the end of the countdown dismisses the dialog,
 * sends the finish event if play_finish was set, and clears the stored map. Because both fields
 * are static, each new call replaces the stored map, and once its ad loads, the dialog.
 */
package com.calremex.apis.advert.advertcsj;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.calremex.apis.advert.NativeApiAdvert;
import com.calremex.gift.R;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

/**
 * 开屏广告
 */
public class AdSplash {
    /**
     * Created when an ad loads; closeSplash uses it to dismiss the splash and to decide whether an
     * event is sent.
     */
    private static Dialog mSplashDialog;
    /**
     * Shared by the callbacks and closeSplash, and set to null by closeSplash after each close.
     */
    private static WritableMap resp;

    public static void showAd(ReadableMap args, final WritableMap resp, final Promise promise) {
        String codeId = args.getString("codeId");
        // Stored before the load starts, so callbacks that arrive later see this call's map.
        AdSplash.resp = resp;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();

        // Waits up to 3000 ms for the splash ad. On error or timeout the promise is rejected and
        // closeSplash runs; no dialog exists yet, so no event is sent.
        AdBaseCSJ.mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                showToast(message);
                if (promise != null)
                    promise.reject(new Throwable(message));
                closeSplash();
            }

            @MainThread
            @Override
            public void onTimeout() {
                showToast("\u5f00\u5c4f\u5e7f\u544a\u52a0\u8f7d\u8d85\u65f6");
                if (promise != null)
                    promise.reject(new Throwable("TIMEOUT"));
                closeSplash();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                showToast("\u5f00\u5c4f\u5e7f\u544a\u8bf7\u6c42\u6210\u529f");
                // A null ad ends here, before any dialog is created.
                if (ad == null) {
                    return;
                }

                // The view, dialog and listener are set up inside one UI-thread runnable, with
                // show as the last step, so the listener is in place before the ad can appear.
                NativeApiAdvert.getMainActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //获取SplashView
                        View view = ad.getSplashView();

                        //创建dialog
                        mSplashDialog = new Dialog(NativeApiAdvert.getMainActivity(), R.style.SplashScreen_Fullscreen);

                        //把开屏广告View添加到dialog
                        mSplashDialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                        //设置不能点击外部取消
                        mSplashDialog.setCancelable(false);
                        //需要设置开屏的交互监听
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                showToast("\u5f00\u5c4f\u5e7f\u544a\u70b9\u51fb");
                                // The click flag travels with the event that closeSplash sends.
                                AdSplash.resp.putString("advert_click", "1");
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                showToast("\u5f00\u5c4f\u5e7f\u544a\u5c55\u793a");
                                // play_finish is set when the ad is shown rather than when it
                                // ends. That is what makes closeSplash send the finish event.
                                AdSplash.resp.putString("play_finish", "1");
                                if (promise != null)
                                    promise.resolve(null);
                            }

                            @Override
                            public void onAdSkip() {
                                showToast("\u5f00\u5c4f\u5e7f\u544a\u8df3\u8fc7");
                                // ad_skip marks that the skip callback ran; it is set before
                                // closeSplash so it goes out with the event.
                                AdSplash.resp.putString("ad_skip", "1");
                                closeSplash();
                            }

                            @Override
                            public void onAdTimeOver() {
                                showToast("\u5f00\u5c4f\u5e7f\u544a\u5012\u8ba1\u65f6\u7ed3\u675f");
                                // The end of the countdown closes the splash the same way as a
                                // skip, but without ad_skip.
                                closeSplash();
                            }
                        });
                        // The isShowing check keeps show from being called on a dialog that is
                        // already visible.
                        if (!mSplashDialog.isShowing())
                            mSplashDialog.show();
                    }
                });
            }
        }, 3000);
    }

    private static void closeSplash() {
        // With no dialog, as after an error or timeout, nothing is dismissed or sent, but resp is
        // still cleared below.
        if (mSplashDialog != null) {
            mSplashDialog.dismiss();
            // Only a shown ad has play_finish, so a splash closed before onAdShow sends no event.
            if (resp.hasKey("play_finish")) {
                NativeApiAdvert.sendEvent("evt_advert_finish", resp);
            }
        }
        // The map is dropped on every close, so the next showAd has to store a new one.
        resp = null;
    }


    /**
     * Messages go only to standard output; nothing appears on screen.
     */
    private static void showToast(String message) {
        System.out.println("AdSplash:" + message);
    }
}
