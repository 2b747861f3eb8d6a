/*
 * Exposes AdBannerView to React Native under the name NativeAdBannerGDT and forwards its args prop
 * to the view, where each update triggers a banner load.
 */
package com.daltetia.advert.advertgdt.banner;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class AdBannerViewManager extends SimpleViewManager {
    @Override
    public AdBannerView createViewInstance(ThemedReactContext reactContext) {
        return new AdBannerView(reactContext);
    }

    @ReactProp(name = "args")
    public void setArgs(AdBannerView view, ReadableMap args) {
        view.setArgs(args);
    }

    @Override
    public String getName() {
        return "NativeAdBannerGDT";
    }
}
