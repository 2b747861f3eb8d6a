/*
 * Shows a Sigmob splash ad in a container built for this call. The shared AdBaseSIG listener
 * reports the ad's events for the bean, and each override here changes the container before
 * passing the event on to that listener.
 */
package com.daltetia.advert.advertsig;

import com.daltetia.advert.AdvertBean;
import com.daltetia.advert.AdvertSplashView;
import com.sigmob.windad.SigSplashAd;

/**
 * 开屏广告
 */
public class AdSplash implements AdvertBean.AdvertInterface {
    @Override
    public void showAd(final AdvertBean advertBean) {
        final AdvertSplashView advertSplashView = new AdvertSplashView();
        // The SDK draws into the container's view, which exists before the ad loads.
        new SigSplashAd(advertBean.getCodeId(), new AdBaseSIG.AdListener(advertBean) {
            @Override
            public void onAdShow() {
                // The container is shown only once the ad is displayed. It is dismissed on error
                // or close.
                advertSplashView.show();
                super.onAdShow();
            }

            @Override
            public void onAdClose() {
                advertSplashView.dismiss();
                super.onAdClose();
            }

            @Override
            public void onAdError(int code, String message) {
                advertSplashView.dismiss();
                super.onAdError(code, message);
            }
        }).show(advertSplashView.getContainer());
    }
}
