/**
 * Stand-in for the GDT ad SDK's UnifiedBannerView: a view that fills its parent; loadAD posts, with
 * an app id and a code id, a placeholder inside it and onADReceive, else onNoAD (not the vendor's code).
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final String appId;
    private final String codeId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String appId, String codeId, UnifiedBannerADListener listener) {
        super(activity);
        this.appId = appId;
        this.codeId = codeId;
        this.listener = listener;
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void loadAD() {
        AdError.load(appId, codeId, listener::onNoAD, () -> {
            removeAllViews();
            addView(AdError.placeholder(getContext()));
            listener.onADReceive();
        });
    }

    public void destroy() {
        removeAllViews();
    }
}
