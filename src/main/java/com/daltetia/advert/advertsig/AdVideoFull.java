/*
 * Shows a Sigmob full-screen video over the bean's activity, with the shared AdBaseSIG listener
 * reporting its events for the bean.
 */
package com.daltetia.advert.advertsig;

import com.daltetia.advert.AdvertBean;
import com.sigmob.windad.SigFullVideoAd;

/**
 * 全屏视频
 */
public class AdVideoFull implements AdvertBean.AdvertInterface {
    @Override
    public void showAd(final AdvertBean advertBean) {
        new SigFullVideoAd(advertBean.getCodeId(), new AdBaseSIG.AdListener(advertBean)).show(advertBean.getActivity());
    }
}
