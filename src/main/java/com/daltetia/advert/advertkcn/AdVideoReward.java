/*
 * Plays a rewarded video ad through the vendor SDK and maps each listener event onto the
 * AdvertBean: load to ready, video end to finish, and show, error, click and close to the matching
 * bean methods.
 */
package com.daltetia.advert.advertkcn;

import com.daltetia.advert.AdvertBean;
import com.kc.openset.OSETRewardVideo;
import com.kc.openset.OSETVideoListener;

public class AdVideoReward implements AdvertBean.AdvertInterface {
    @Override
    public void showAd(AdvertBean advertBean) {
        OSETRewardVideo.getInstance().show(advertBean.getActivity(), advertBean.getCodeId(), new OSETVideoListener() {
            @Override
            public void onLoad() {
                advertBean.onReady();
            }


            @Override
            public void onVideoEnd() {
                // Video end is the only event reported as finished; a close without it sends only
                // onClose.
                advertBean.onFinish();
            }

            @Override
            public void onShow() {
                advertBean.onShow();
            }

            @Override
            public void onError(String code, String msg) {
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
