/*
 * Plays a full-screen video ad through the vendor SDK and maps each listener event onto the
 * AdvertBean: load to ready, video end to finish, and show, error, click and close to the bean's
 * methods of the same name.
 */
package com.daltetia.advert.advertkcn;

import com.daltetia.advert.AdvertBean;
import com.kc.openset.OSETFullVideo;
import com.kc.openset.OSETVideoListener;

public class AdVideoFull implements AdvertBean.AdvertInterface {
    @Override
    public void showAd(AdvertBean advertBean) {
        OSETFullVideo.getInstance().show(advertBean.getActivity(), advertBean.getCodeId(), new OSETVideoListener() {
            @Override
            public void onLoad() {
                advertBean.onReady();
            }


            @Override
            public void onVideoEnd() {
                advertBean.onFinish();
            }

            @Override
            public void onShow() {
                advertBean.onShow();
            }

            @Override
            public void onError(String code, String msg) {
                // Only the code is passed on; the message text is dropped.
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
