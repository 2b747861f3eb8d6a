package com.daltetia.advert.advertcsj.banner;

import com.facebook.react.uimanager.ThemedReactContext;

/**
 * Exposes AdBannerView to JavaScript as NativeAdBannerCSJ, with the KCN banner's args prop.
 */
public class AdBannerViewManager extends com.daltetia.advert.advertkcn.banner.AdBannerViewManager {
    @Override
    public AdBannerView createViewInstance(ThemedReactContext reactContext) {
        return new AdBannerView(reactContext);
    }

    @Override
    public String getName() {
        return "NativeAdBannerCSJ";
    }
}
