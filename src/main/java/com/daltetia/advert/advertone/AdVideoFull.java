/*
 * Loads an interstitial video ad, shows it once the SDK reports it ready, and forwards show,
 * click, close, finish and error events to the AdvertBean.
 */
package com.daltetia.advert.advertone;

import com.daltetia.advert.AdvertBean;

import mobi.oneway.export.Ad.OWInterstitialAd;
import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class AdVideoFull implements AdvertBean.AdvertInterface {
    /**
     * Held in a field so the ready callback can call show on it; it is assigned before loadAd
     * starts the request.
     */
    private OWInterstitialAd owInterstitialAd;

    @Override
    public void showAd(final AdvertBean advertBean) {
        owInterstitialAd = new OWInterstitialAd(advertBean.getActivity(), advertBean.getCodeId(), new OWInterstitialAdListener() {
            @Override
            public void onAdReady() {
                owInterstitialAd.show(advertBean.getActivity(), "interstitial");
            }

            @Override
            public void onAdShow(String s) {
                advertBean.onShow();
            }

            @Override
            public void onAdClick(String s) {
                advertBean.onClick();
            }

            @Override
            public void onAdClose(String s, OnewayAdCloseType onewayAdCloseType) {
                advertBean.onClose();
            }

            @Override
            public void onAdFinish(String s, OnewayAdCloseType onewayAdCloseType, String s1) {
                // Finish and close are forwarded separately, each to its own bean method.
                advertBean.onFinish();
            }

            @Override
            public void onSdkError(OnewaySdkError onewaySdkError, String message) {
                // Only the message goes to the bean; unlike the reward ad, this ad object is not
                // destroyed on error or close.
                advertBean.onError(message);
            }
        });
        owInterstitialAd.loadAd();
    }
}
