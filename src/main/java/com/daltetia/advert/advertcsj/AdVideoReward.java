/*
 * Loads a reward video ad for the bean's code id, attaches an interaction listener and a no-op
 * download listener, and shows the ad on the bean's activity right inside the load callback. The
 * interaction listener turns playback events into AdvertBean callbacks. The cache callback and the
 * reward verification callback are both empty, so the bean gets no onReady and no reward details
 * from this class. The caller learns about completion through onFinish, and about skipping or
 * closing through onSkip and onClose.
 */
package com.daltetia.advert.advertcsj;

import com.daltetia.advert.AdvertBean;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class AdVideoReward implements AdvertBean.AdvertInterface {
    @Override
    public void showAd(final AdvertBean advertBean) {
        // Requires AdBaseCSJ.mTTAdNative to have been created by doInit or doInitReset first.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advertBean.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")//用户id
                .setOrientation(1)//期望视频的播放方向
                .setMediaExtra("media_extra")
                .build();
        //请求广告
        AdBaseCSJ.mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures forward the SDK message; the code is not passed on.
                advertBean.onError(message);
            }

            @Override
            public void onRewardVideoCached() {}

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // All six methods are empty; registering this listener reports no download
                // progress to the bean.
                TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}
                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}
                    @Override
                    public void onInstalled(String fileName, String appName) {}
                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {}
                    @Override
                    public void onIdle() {}
                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {}
                };
                //设置广告互动回调
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        advertBean.onShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        advertBean.onClick();
                    }

                    @Override
                    public void onAdClose() {
                        advertBean.onClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        // Only a completed video triggers onFinish; a skipped video reaches the
                        // bean as onSkip instead.
                        advertBean.onFinish();
                    }

                    @Override
                    public void onVideoError() {
                        // Playback errors use the fixed message onVideoError, unlike load errors,
                        // which carry the SDK's text.
                        advertBean.onError("onVideoError");
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {}

                    @Override
                    public void onSkippedVideo() {
                        advertBean.onSkip();
                    }
                });
                //设置下载监听
                ad.setDownloadListener(downloadListener);
                //在获取到广告后展示
                ad.showRewardVideoAd(advertBean.getActivity());
            }
        });
    }
}
