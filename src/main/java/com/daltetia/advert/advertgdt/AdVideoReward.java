/*
 * Loads a rewarded video and shows it on the main activity as soon as it loads. The promise
 * resolves with "show" when the video appears, or rejects with "error" on failure. Clicks and full
 * playback are flagged in the response map, which is sent as evt_advert_finish when the user
 * closes the ad. The static field holds the ad between load and close, and is cleared on close.
 */
package com.daltetia.advert.advertgdt;

import com.daltetia.advert.NativeApiAdvert;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

public class AdVideoReward {
    private static RewardVideoAD rewardVideoAD;

    public static void showAd(final ReadableMap args, final Promise promise, ReactApplicationContext context){
        final WritableMap resp = NativeApiAdvert.boxResp(args,AdBaseGDT.VENDOR);

        String codeId = args.getString("codeIdGdt");

        rewardVideoAD = new RewardVideoAD(NativeApiAdvert.getContext(), AdBaseGDT.getAppId(), codeId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                // The static field is read here because the listener is created inside the
                // constructor call, before any local variable could hold the ad.
                rewardVideoAD.showAD(NativeApiAdvert.getMainActivity());
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {
                promise.resolve("show");
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward() {
            }

            @Override
            public void onADClick() {
                resp.putString("advert_click","1");
            }

            @Override
            public void onVideoComplete() {
                // This is set only when playback completes, so a video closed early sends the
                // finish event without play_finish.
                resp.putString("play_finish","1");
            }

            @Override
            public  void onADClose() {
                NativeApiAdvert.sendEvent("evt_advert_finish", resp);
                rewardVideoAD = null;
            }

            @Override
            public void onError(AdError adError) {
                promise.reject("error");
            }
        },true);
        rewardVideoAD.loadAD();
    }

}
