/**
 * Stand-in for the CSJ ad SDK's TTSplashAd: its view is a placeholder; once the listener is set it
 * posts onAdShow, then onAdTimeOver (not the vendor's code).
 */
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    private final View view;

    TTSplashAd(View view) {
        this.view = view;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(view, TTAdSdk.INTERACTION_TYPE);
            listener.onAdTimeOver();
        });
    }
}
