/*
 * Hands React Native four native modules and the view managers that the advert module adds.
 * NativeApi.init receives the context before any module is constructed, and the same context is
 * given to each module.
 */
package com;

import com.daltetia.NativeApi;
import com.daltetia.NativeApiSys;
import com.daltetia.NativeApiUmeng;
import com.daltetia.advert.NativeApiAdvert;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.ralnetix.base.NativeApiSqlite;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

@SuppressWarnings("unused")
public class MainPackage implements ReactPackage {
    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // The modules reach the bridge through the context they are created with.
        NativeApi.init(reactContext);
        List<NativeModule> modules = new ArrayList<>();
        modules.add(new NativeApiSys(reactContext));
        modules.add(new NativeApiUmeng(reactContext));
        modules.add(new NativeApiAdvert(reactContext));
        modules.add(new NativeApiSqlite(reactContext));
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers = new ArrayList<>();
        // The list starts empty and NativeApiAdvert.onCreateViewManagers fills it in place, so
        // anything added there is what gets returned.
        NativeApiAdvert.onCreateViewManagers(viewManagers);
        return viewManagers;
    }
}
