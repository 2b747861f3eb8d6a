/*
 * Loads one express interaction ad for a slot id, renders it and shows it over the main activity,
 * reporting through a promise and a finish event. The load listener attaches interaction callbacks
 * and, for download-type ads, a download listener, then asks for a render. The ad is shown only
 * after rendering succeeds. Clicks and dismissal write flags into the response map that AdBaseCSJ
 * built, and dismissal sends that map, so a click recorded earlier travels with the finish event.
 */
package com.calremex.apis.advert.advertcsj;

import android.view.View;

import com.calremex.apis.advert.NativeApiAdvert;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.List;

public class AdInteraction {

    /**
     * Requires a successful AdBaseCSJ init and a "codeId" in args. The promise resolves once the
     * ad has rendered and been shown, and is rejected with the message on a load or render
     * error.
     */
    public static void showAd(ReadableMap args, final WritableMap resp, final Promise promise) {
        System.out.println("AdInteraction start");
        String codeId = args.getString("codeId");
        // One ad is requested, matching the single ads.get(0) used below, with an accepted express
        // size of 300 by 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 0)
                .build();

        AdBaseCSJ.mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("AdInteraction error:" + message);
                // Load errors reject with the SDK message; the numeric code is dropped.
                promise.reject(new Throwable(message));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result ends here, before any listener is attached or render is
                // requested.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                TTNativeExpressAd mTTAd = ads.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // The click is only recorded here; it reaches the caller inside the finish
                        // event sent on dismiss.
                        resp.putString("advert_click", "1");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // Showing waits for render success, and the promise resolves right after
                        // show is requested, without waiting for onAdShow.
                        mTTAd.showInteractionExpressAd(NativeApiAdvert.getMainActivity());
                        promise.resolve(null);
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // On render failure the promise rejects, the ad is never shown and no
                        // finish event follows.
                        promise.reject(new Throwable(msg));
                    }

                    @Override
                    public void onAdDismiss() {
                        // play_finish is set on dismiss, so the finish event marks the ad as
                        // closed together with any earlier click flag.
                        resp.putString("play_finish", "1");
                        NativeApiAdvert.sendEvent("evt_advert_finish", resp);
                    }
                });
                // 4: download-type ad
                if (mTTAd.getInteractionType() == 4) {
                    // The download listener is attached only to download-type ads, and all of its
                    // callbacks are empty.
                    mTTAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
                // Render is requested after both listeners are set, so render results reach the
                // callbacks above.
                mTTAd.render();
            }
        });
    }
}
