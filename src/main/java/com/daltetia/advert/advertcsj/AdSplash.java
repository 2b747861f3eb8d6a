/*
 * Loads a splash ad and, once it arrives, places its view full screen into a new AdvertSplashView
 * on the UI thread, then shows that view. Ad events are passed to the AdvertBean. The
 * advertSplashView field is shared by all callbacks. Each path that ends the ad (error, timeout,
 * time over, skip) dismisses it if it exists and then nulls it, so a view is dismissed at most
 * once.
 */
package com.daltetia.advert.advertcsj;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.daltetia.advert.AdvertBean;
import com.daltetia.advert.AdvertSplashView;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class AdSplash implements AdvertBean.AdvertInterface {
    /**
     * Set only inside the UI-thread runnable and cleared after dismissal; null means no splash
     * view is on screen.
     */
    private AdvertSplashView advertSplashView;

    @Override
    public void showAd(final AdvertBean advertBean) {
        // Requires AdBaseCSJ.mTTAdNative to exist. The load call passes 3000 after the listener as
        // its wait limit in milliseconds; once that limit passes, onTimeout ends the request.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(advertBean.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        //请求广告，调用开屏广告异步请求接口
        AdBaseCSJ.mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                // An error can arrive before any view was built, hence the null check before
                // dismissing.
                if (advertSplashView != null) {
                    advertSplashView.dismiss();
                    advertSplashView = null;
                }
                advertBean.onError(message);
            }

            @MainThread
            @Override
            public void onTimeout() {
                if (advertSplashView != null) {
                    advertSplashView.dismiss();
                    advertSplashView = null;
                }
                // A timeout reaches the caller through the error path with the fixed message
                // TIMEOUT.
                advertBean.onError("TIMEOUT");
            }

            @MainThread
            @Override
            public void onSplashAdLoad(final TTSplashAd ad) {
                // A null ad ends the callback with no bean event and no view.
                if (ad == null) {
                    return;
                }
                // onReady is sent from the load callback, before the view is built on the UI
                // thread.
                advertBean.onReady();
                //设置广告互动监听回调
                advertBean.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        advertSplashView = new AdvertSplashView();
                        advertSplashView.getContainer().addView(ad.getSplashView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        // The listener is set before advertSplashView.show() at the end, so show
                        // and click events after display are caught.
                        ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                                advertBean.onClick();
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                                advertBean.onShow();
                            }

                            @Override
                            public void onAdTimeOver() {
                                //倒计时结束
                                advertBean.onFinish();
                                // When the countdown ends, the bean hears finish and close before
                                // the view is removed.
                                advertBean.onClose();
                                if (advertSplashView != null) {
                                    advertSplashView.dismiss();
                                    advertSplashView = null;
                                }
                            }

                            @Override
                            public void onAdSkip() {
                                //用户点击跳过
                                advertBean.onSkip();
                                // A skip differs from time over only by the extra onSkip sent
                                // first; finish, close and dismissal follow in the same order.
                                advertBean.onFinish();
                                advertBean.onClose();
                                if (advertSplashView != null) {
                                    advertSplashView.dismiss();
                                    advertSplashView = null;
                                }
                            }
                        });

                        advertSplashView.show();
                    }
                });
            }
        }, 3000);
    }
}
