/*
 * Loads a full-screen video ad for the bean's code id and shows it on the main activity as soon as
 * the load callback delivers it. Playback events are mapped one to one onto AdvertBean callbacks.
 * onReady is tied to onFullScreenVideoCached, which is a separate callback from the load callback
 * that starts showing.
 */
package com.daltetia.advert.advertcsj;

import com.daltetia.advert.AdvertBean;
import com.daltetia.advert.NativeApiAdvert;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

public class AdVideoFull implements AdvertBean.AdvertInterface {
    @Override
    public void showAd(final AdvertBean advertBean) {
        // Requires AdBaseCSJ.mTTAdNative to have been created by AdBaseCSJ first.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advertBean.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        //请求广告
        AdBaseCSJ.mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load failures pass only the SDK message on to the bean.
                advertBean.onError(message);
            }

            @Override
            public void onFullScreenVideoCached() {
                advertBean.onReady();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The listener is attached before showFullScreenVideoAd below, so the first events
                // are not missed.
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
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
                        // Closing sends only onClose; onFinish comes from onVideoComplete alone.
                        advertBean.onClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        advertBean.onFinish();
                    }

                    @Override
                    public void onSkippedVideo() {
                        advertBean.onSkip();
                    }
                });
                // This class shows on NativeApiAdvert.getMainActivity(), while the other format
                // classes use advertBean.getActivity().
                ad.showFullScreenVideoAd(NativeApiAdvert.getMainActivity());
            }
        });
    }
}
