/*
 * Loads a full-screen video ad for the given slot id and shows it over the main activity as soon
 * as it loads. The promise resolves with "show" when the SDK reports the ad on screen and rejects
 * with the SDK message on a load error. Closing the ad sets play_finish and sends the response map
 * as the finish event, whether or not the video was watched to the end.
 */
package com.calremex.apis.advert.advertcsj;

import com.calremex.apis.advert.NativeApiAdvert;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class AdVideoFull {

    public static void showAd(ReadableMap args, final WritableMap resp, final Promise promise) {
        System.out.println("fullVideo start");
        String codeId = args.getString("codeId");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();

        //请求广告
        AdBaseCSJ.mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                System.out.println("fullVideo Error:" + message);
                // Rejects with the message string only; the code is discarded.
                promise.reject(message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        promise.resolve("show");
                        System.out.println("fullVideo Show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // play_finish is set on close rather than in onVideoComplete, so a skipped
                        // video reports it too.
                        resp.putString("play_finish", "1");
                        NativeApiAdvert.sendEvent("evt_advert_finish", resp);
                    }

                    @Override
                    public void onVideoComplete() {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The ad is shown straight from the load callback; onFullScreenVideoCached only
                // logs, so showing does not wait for caching.
                ad.showFullScreenVideoAd(NativeApiAdvert.getMainActivity());
            }

            @Override
            public void onFullScreenVideoCached() {
                System.out.println("fullVideo cached");
            }
        });
    }
}
