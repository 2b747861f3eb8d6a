/*
 * Shows a Sigmob reward video over the bean's activity, with the shared AdBaseSIG listener
 * reporting its events for the bean.
 */
package com.daltetia.advert.advertsig;

import com.daltetia.advert.AdvertBean;
import com.sigmob.windad.SigRewardVideoAd;

/**
 * 激励视频
 */
public class AdVideoReward implements AdvertBean.AdvertInterface {
    @Override
    public void showAd(final AdvertBean advertBean) {
        new SigRewardVideoAd(advertBean.getCodeId(), new AdBaseSIG.AdListener(advertBean)).show(advertBean.getActivity());
    }
}
