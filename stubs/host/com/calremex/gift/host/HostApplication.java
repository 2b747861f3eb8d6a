package com.calremex.gift.host;

import com.calremex.gift.MainApplication;
import com.facebook.soloader.SoLoader;

/**
 * Stand-in for the device side of React Native's native loader, for the Robolectric host: the
 * app starts as it does on a phone, with SoLoader in its test mode, since a JVM has no .so files.
 */
public class HostApplication extends MainApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
