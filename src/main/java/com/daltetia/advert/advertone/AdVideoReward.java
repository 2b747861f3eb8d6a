/*
 * Loads a rewarded video ad, shows it when the SDK reports it ready, and forwards its events to
 * the AdvertBean. On close or SDK error it first destroys the ad and clears the field.
 */
package com.daltetia.advert.advertone;

import com.daltetia.advert.AdvertBean;

import mobi.oneway.export.Ad.OWRewardedAd;
import mobi.oneway.export.AdListener.OWRewardedAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;
import mobi.oneway.export.enums.OnewaySdkError;

public class AdVideoReward implements AdvertBean.AdvertInterface {
    /**
     * Set before loadAd and cleared by doDestroy; the ready callback reads it to show the ad.
     */
    private OWRewardedAd owRewardedAd;

    @Override
    public void showAd(final AdvertBean advertBean) {
        owRewardedAd = new OWRewardedAd(advertBean.getActivity(), advertBean.getCodeId(), new OWRewardedAdListener() {
            @Override
            public void onAdReady() {
                owRewardedAd.show(advertBean.getActivity(), "reward");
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
                // Destroyed before the bean is told, so the ad object is released whatever the
                // bean does next.
                doDestroy();
                advertBean.onClose();
            }

            @Override
            public void onAdFinish(String s, OnewayAdCloseType onewayAdCloseType, String s1) {
                advertBean.onFinish();
            }

            @Override
            public void onSdkError(OnewaySdkError onewaySdkError, String message) {
                doDestroy();
                advertBean.onError(message);
            }
        });
        owRewardedAd.loadAd();//开始请求
    }

    /**
     * The null check makes a second call, such as an error after a close, do nothing.
     */
    private void doDestroy() {
        if (owRewardedAd != null) {
            owRewardedAd.destory();
            owRewardedAd = null;//释放
        }
    }
}
