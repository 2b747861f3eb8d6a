/*
 * Registers AdBannerView with React Native under the name NativeAdBannerKCN and passes the args
 * prop straight to the view, which rebuilds its banner on every new value.
 */
package com.daltetia.advert.advertkcn.banner;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class AdBannerViewManager extends SimpleViewManager<AdBannerView> {

    @Override
    public AdBannerView createViewInstance(ThemedReactContext context) {
        return new AdBannerView(context);
    }

    @ReactProp(name = "args")
    public void setArgs(AdBannerView view, ReadableMap args) {
        view.setArgs(args);
    }

    @Override
    public String getName() {
        return "NativeAdBannerKCN";
    }
}
