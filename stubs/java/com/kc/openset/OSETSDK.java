/**
 * Stand-in for the KCN ad SDK's OSETSDK: init keeps the app id that every ad needs; an ad with it
 * and a code id plays, else onError("1", what is missing); answers are posted to the main looper
 * (not the vendor's code).
 */
package com.kc.openset;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class OSETSDK {
    private static final OSETSDK instance = new OSETSDK();

    private String appId;

    public static OSETSDK getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        this.appId = appId;
    }

    public void setIsDebug(boolean debug) {
    }

    /** Posts the ad's events, or its error when the app id or the code id is missing. */
    void serve(String codeId, OSETListener listener, Runnable events) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String refusal = appId == null || appId.isEmpty() ? "no app id: OSETSDK.init was not given one"
                    : codeId == null || codeId.isEmpty() ? "no code id" : null;
            if (refusal == null) {
                events.run();
            } else {
                listener.onError("1", refusal);
            }
        });
    }

    /** A video reports its load, show, end, then close. */
    void playVideo(String codeId, OSETVideoListener listener) {
        serve(codeId, listener, () -> {
            listener.onLoad();
            listener.onShow();
            listener.onVideoEnd();
            listener.onClose();
        });
    }

    /** Puts the ad itself, an orange block that fills it, in the container. */
    static void place(ViewGroup container) {
        View view = new View(container.getContext());
        view.setBackgroundColor(0xFFFB8C00);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
