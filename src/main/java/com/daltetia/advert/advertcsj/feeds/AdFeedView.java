package com.daltetia.advert.advertcsj.feeds;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.daltetia.advert.advertcsj.AdBaseCSJ;
import com.daltetia.advert.advertcsj.banner.AdBannerView;

/**
 * Feed ad container: the banner view, loading a feed express ad instead of a banner.
 */
public class AdFeedView extends AdBannerView {
    public AdFeedView(Context context) {
        super(context);
    }

    @Override
    protected void loadAd(AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        AdBaseCSJ.mTTAdNative.loadNativeExpressAd(adSlot, listener);
    }
}
