/**
 * Part of the Sigmob (SIG) ad SDK stand-in: what its ads share. An ad with the app id given to
 * SigSdk.init and a code id plays, else onAdError(1, what is missing); answers are posted to the
 * main looper (not the vendor's code).
 */
package com.sigmob.windad;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

class SigAd {
    private final String codeId;
    private final SigAdListener listener;

    SigAd(String codeId, SigAdListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    /**
     * Posts onAdLoaded, onAdShow, onAdFinish, then onAdClose; a splash first gets a red block that
     * fills its container.
     */
    void play(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String refusal = SigSdk.appId == null || SigSdk.appId.isEmpty() ? "no app id: SigSdk.init was not given one"
                    : codeId == null || codeId.isEmpty() ? "no code id" : null;
            if (refusal != null) {
                listener.onAdError(1, refusal);
                return;
            }
            listener.onAdLoaded();
            if (container != null) {
                View view = new View(container.getContext());
                view.setBackgroundColor(0xFFE53935);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            listener.onAdShow();
            listener.onAdFinish();
            listener.onAdClose();
        });
    }
}
