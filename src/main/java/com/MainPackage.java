package com;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

@SuppressWarnings("unused")
public class MainPackage implements ReactPackage {
    @Override
    @Nonnull
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Registers no native modules; the empty list keeps the package loadable while adding
        // nothing to the bridge.
        return new ArrayList<>();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return new ArrayList<>();
    }
}
