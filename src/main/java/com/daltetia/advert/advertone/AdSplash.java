/*
 * Shows a splash ad inside the container of a new AdvertSplashView. The view is made visible when
 * the ad shows and dismissed on error or finish.
 */
package com.daltetia.advert.advertone;

import com.daltetia.advert.AdvertBean;
import com.daltetia.advert.AdvertSplashView;

import mobi.oneway.export.Ad.OWSplashAd;
import mobi.oneway.export.AdListener.OWSplashAdListener;
import mobi.oneway.export.enums.OnewaySdkError;

/**
 * 开屏广告
 */
public class AdSplash implements AdvertBean.AdvertInterface {
    @Override
    public void showAd(final AdvertBean advertBean) {
        final AdvertSplashView advertSplashView = new AdvertSplashView();
        // The splash ad is built from the code id alone; the activity and container are given at
        // show time.
        OWSplashAd owSplashAd = new OWSplashAd(advertBean.getCodeId());
        owSplashAd.show(advertBean.getActivity(), advertSplashView.getContainer(), new OWSplashAdListener() {
            @Override
            public void onAdShow() {
                advertSplashView.show();
                advertBean.onShow();
            }

            @Override
            public void onAdError(OnewaySdkError error, String extra) {
                advertSplashView.dismiss();
                advertBean.onError(extra);
            }

            // This listener has no close callback, so finish reports both onFinish and onClose, in
            // that order, after the view is dismissed.
            @Override
            public void onAdFinish() {
                advertSplashView.dismiss();
                advertBean.onFinish();
                advertBean.onClose();
            }

            @Override
            public void onAdClick() {
                advertBean.onClick();
            }
        });
    }
}
