/*
 * Holds the app's one React Native host, created with the application object and handed out by
 * getReactNativeHost, and prepares native library loading in onCreate.
 */
package com.calremex.gift;

import android.app.Application;

import com.MainPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;

import java.util.Arrays;
import java.util.List;

/**
 * The application Android creates first. Its React Native host lists React Native's own package
 * and the app's package.
 */
public class MainApplication extends Application implements ReactApplication {
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        public boolean getUseDeveloperSupport() {
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // The bridge creates modules and view managers from these packages.
            return Arrays.asList(new MainReactPackage(), new MainPackage());
        }

        @Override
        protected String getJSMainModuleName() {
            return "index";
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before React Native loads its native libraries; false means no native
        // exopackage.
        SoLoader.init(this, false);
    }
}
