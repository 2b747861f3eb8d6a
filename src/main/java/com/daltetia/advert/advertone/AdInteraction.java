/*
 * Loads an interstitial image ad and shows it as soon as the SDK reports it ready. Show, click,
 * close, finish and error events are forwarded to the AdvertBean. The ad object is kept in a field
 * because the ready callback needs it to call show.
 */
package com.daltetia.advert.advertone;

import com.daltetia.advert.AdvertBean;

import mobi.oneway.export.Ad.OWInterstitialImageAd;
import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class AdInteraction implements AdvertBean.AdvertInterface {
    /**
     * Assigned before loadAd is called, so it is set by the time onAdReady reads it; a second
     * showAd on the same instance replaces it.
     */
    private OWInterstitialImageAd owInterstitialImageAd;

    @Override
    public void showAd(final AdvertBean advertBean) {
        owInterstitialImageAd = new OWInterstitialImageAd(advertBean.getActivity(), advertBean.getCodeId(), new OWInterstitialImageAdListener() {
            @Override
            public void onAdReady() {
                owInterstitialImageAd.show(advertBean.getActivity(), "interstitialImage");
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
                advertBean.onFinish();//完成检测
            }

            @Override
            public void onSdkError(OnewaySdkError onewaySdkError, String message) {
                // The bean receives the message text, not the error enum.
                advertBean.onError(message);//发生错误
            }
        });
        owInterstitialImageAd.loadAd();
    }
}
