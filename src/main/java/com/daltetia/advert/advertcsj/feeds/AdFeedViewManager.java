package com.daltetia.advert.advertcsj.feeds;

import com.daltetia.advert.advertcsj.banner.AdBannerView;
import com.daltetia.advert.advertcsj.banner.AdBannerViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

/**
 * Exposes AdFeedView to JavaScript as NativeAdFeedCSJ, with the banner's args prop.
 */
public class AdFeedViewManager extends AdBannerViewManager {
    @Override
    public AdBannerView createViewInstance(ThemedReactContext reactContext) {
        return new AdFeedView(reactContext);
    }

    @Override
    public String getName() {
        return "NativeAdFeedCSJ";
    }
}
