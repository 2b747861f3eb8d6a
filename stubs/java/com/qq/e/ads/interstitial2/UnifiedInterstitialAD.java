/**
 * Stand-in for the GDT ad SDK's UnifiedInterstitialAD: loadAD posts onADReceive and onVideoCached
 * (onNoAD without an app id or code id); show posts onADOpened, onADExposure, then onADClosed
 * (not the vendor's code).
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final String appId;
    private final String codeId;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String appId, String codeId, UnifiedInterstitialADListener listener) {
        this.appId = appId;
        this.codeId = codeId;
        this.listener = listener;
    }

    /** The stand-in plays no video, so the options change nothing. */
    public void setVideoOption(VideoOption videoOption) {
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void loadAD() {
        AdError.load(appId, codeId, listener::onNoAD, () -> {
            listener.onADReceive();
            listener.onVideoCached();
        });
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADOpened();
            listener.onADExposure();
            listener.onADClosed();
        });
    }
}
