/**
 * Stand-in for the GDT ad SDK's SplashAD: fetchAdOnly posts onADLoaded (onNoAD without an app id or
 * code id); showAd puts a placeholder in the container and posts onADPresent, onADExposure, then
 * onADDismissed (not the vendor's code).
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    /** How long a fetched splash stays valid. */
    private static final long VALID_MS = 30 * 60 * 1000;

    private final String appId;
    private final String codeId;
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, String codeId, SplashADListener listener, int fetchDelay) {
        this.appId = appId;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        AdError.load(appId, codeId, listener::onNoAD, () -> listener.onADLoaded(SystemClock.elapsedRealtime() + VALID_MS));
    }

    public void showAd(ViewGroup container) {
        container.addView(AdError.placeholder(container.getContext()));
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADPresent();
            listener.onADExposure();
            listener.onADDismissed();
        });
    }
}
