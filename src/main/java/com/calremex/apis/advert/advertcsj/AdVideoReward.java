/*
 * Loads a rewarded video for a slot id and the caller's user id, then shows it over the main
 * activity as soon as it loads. The promise resolves with "show" once the ad is on screen. It
 * rejects with the SDK message on a load error, or with "error" on a video error. Clicks and full
 * playback set flags in the response map, and closing sends that map as the finish event, so a
 * video closed before completion arrives without play_finish. The reward verification callback is
 * empty, so no reward result is reported from here.
 */
package com.calremex.apis.advert.advertcsj;

import com.calremex.apis.advert.NativeApiAdvert;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class AdVideoReward {

    public static void showAd(ReadableMap args, final WritableMap resp, final Promise promise) {
        String codeId = args.getString("codeId");

        // Unlike the full-screen video slot, this one carries the user id from args and a fixed
        // media extra string.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(args.getString("userId"))//用户id
                .setOrientation(1)
                .setMediaExtra("media_extra") //媒体透传信息
                .build();

        //请求广告
        AdBaseCSJ.mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors reject with the message only; the code is dropped.
                promise.reject(message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        promise.resolve("show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        // advert_click is set before close, so the event sent by onAdClose
                        // includes it.
                        resp.putString("advert_click", "1");
                    }

                    @Override
                    public void onAdClose() {
                        // Close sends the map as it stands; play_finish is present only if
                        // onVideoComplete ran first.
                        NativeApiAdvert.sendEvent("evt_advert_finish", resp);
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion only marks the map; nothing is sent until the ad closes.
                        resp.putString("play_finish", "1");
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error rejects with the fixed text "error" instead of an SDK
                        // message.
                        promise.reject("error");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // Unlike the interaction ad, the download listener is set on every rewarded ad
                // without checking the interaction type; all of its callbacks are empty.
                ad.setDownloadListener(new TTAppDownloadListener() {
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
                // The ad is shown as soon as it loads; onRewardVideoCached is empty, so showing
                // does not wait for caching.
                ad.showRewardVideoAd(NativeApiAdvert.getMainActivity());
            }

            @Override
            public void onRewardVideoCached() {
            }
        });
    }

}
