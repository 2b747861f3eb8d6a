/*
 * Shows an interstitial ad through the vendor SDK and forwards its show, error, click and close
 * events to the AdvertBean carrying the request, so only the bean reports back to the caller.
 */
package com.daltetia.advert.advertkcn;

import com.daltetia.advert.AdvertBean;
import com.kc.openset.OSETInsert;
import com.kc.openset.OSETListener;

/**
 * 互动插屏广告
 */
public class AdInteraction implements AdvertBean.AdvertInterface {

    @Override
    public void showAd(AdvertBean advertBean) {
        OSETInsert.getInstance().show(advertBean.getActivity(), advertBean.getCodeId(), new OSETListener() {

            @Override
            public void onShow() {
                advertBean.onShow();
            }

            @Override
            public void onError(String code, String msg) {
                // Only the error code goes to the bean; the message text is dropped.
                advertBean.onError(code);
            }

            @Override
            public void onClick() {
                advertBean.onClick();
            }

            @Override
            public void onClose() {
                advertBean.onClose();
            }
        });
    }
}
