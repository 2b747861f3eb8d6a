/*
 * Shows a splash ad inside the container of a new AdvertSplashView and ties the view's visibility
 * to SDK events: the view is shown when the ad shows and dismissed on error or close.
 */
package com.daltetia.advert.advertkcn;

import com.daltetia.advert.AdvertBean;
import com.daltetia.advert.AdvertSplashView;
import com.kc.openset.OSETListener;
import com.kc.openset.OSETSplash;

public class AdSplash implements AdvertBean.AdvertInterface {
    @Override
    public void showAd(AdvertBean advertBean) {
        final AdvertSplashView advertSplashView = new AdvertSplashView();
        OSETSplash.getInstance().show(advertBean.getActivity(), advertSplashView.getContainer(), advertBean.getCodeId(), new OSETListener() {
            @Override
            public void onShow() {
                advertSplashView.show();
                advertBean.onShow();
            }

            @Override
            public void onError(String code, String msg) {
                advertSplashView.dismiss();
                advertBean.onError(code);
            }

            @Override
            public void onClick() {
                advertBean.onClick();
            }

            @Override
            public void onClose() {
                // On close the view is dismissed first, then finish is reported before close, so
                // the bean sees a completed splash before it is told the ad closed.
                advertSplashView.dismiss();
                advertBean.onFinish();
                advertBean.onClose();
            }
        });
    }
}
