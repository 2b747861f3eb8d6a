/*
 * Loads one interstitial express ad for the bean's code id, renders it, and shows it only after
 * rendering succeeds. SDK events are passed to the matching AdvertBean callbacks. Control runs
 * from the load callback to picking the first ad, then to attaching the interaction listener and,
 * for type 4, a download listener. render() follows, and onRenderSuccess then reports onReady and
 * shows the ad on the bean's activity.
 */
package com.daltetia.advert.advertcsj;

import android.view.View;

import com.daltetia.advert.AdvertBean;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class AdInteraction implements AdvertBean.AdvertInterface {
    @Override
    public void showAd(final AdvertBean advertBean) {
        // Requires AdBaseCSJ.mTTAdNative to have been created by doInit or doInitReset first.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advertBean.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1条
                .setExpressViewAcceptedSize( 300 ,0)
                .build();

        //请求广告
        AdBaseCSJ.mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures pass the SDK's message through; the numeric code is dropped.
                advertBean.onError(message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is an error for the caller.
                if (ads == null || ads.size() == 0){
                    advertBean.onError("NO_AD");
                    return;
                }
                // Only the first ad is used, matching the request for a single ad.
                final TTNativeExpressAd mTTAd = ads.get(0);
                // The listener is attached before render() is called below, so the render result
                // callbacks have a receiver.
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        // A dismissal is reported as finish and then close, in that order.
                        advertBean.onFinish();
                        advertBean.onClose();
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        advertBean.onClick();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        advertBean.onShow();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // A failed render ends in onError; the ad is never shown, because showing
                        // happens only in onRenderSuccess.
                        advertBean.onError(msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // The bean hears onReady before the SDK is told to show the ad, on the
                        // bean's activity.
                        advertBean.onReady();
                        mTTAd.showInteractionExpressAd(advertBean.getActivity());
                    }
                });
                //下载类型的广告
                if (mTTAd.getInteractionType() == 4) {
                    // Every method is empty: the listener is registered, but download progress is
                    // not reported to the bean.
                    TTAppDownloadListener downloadListener = new TTAppDownloadListener() {
                        public void onIdle() {}
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {}
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {}
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {}
                        public void onInstalled(String fileName, String appName) {}
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {}
                    };
                    //监听下载
                    mTTAd.setDownloadListener(downloadListener);
                }
                // Rendering starts last, after all listeners are in place; its outcome arrives in
                // onRenderSuccess or onRenderFail.
                mTTAd.render();
            }
        });
    }
}
