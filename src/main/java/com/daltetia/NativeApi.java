package com.daltetia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;

import androidx.annotation.Nullable;

import com.calremex.gift.MainActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * What the native modules share: the React context the app's package was created with, the main
 * activity it runs in, and events sent to JS.
 */
public class NativeApi {
    private static ReactApplicationContext reactContext;

    /** Called when the bridge creates the app's modules. */
    public static void init(ReactApplicationContext context) {
        reactContext = context;
    }

    public static MainActivity getMainActivity() {
        return (MainActivity) reactContext.getCurrentActivity();
    }

    public static ReactApplicationContext getApplicationContext() {
        return reactContext;
    }

    public static void sendEvent(String name, @Nullable WritableMap data) {
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(name, data);
    }

    public static boolean isDebug() {
        return (reactContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Opens the running main activity, or starts it. */
    public static Intent getIntent4Main(Context context) {
        return new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
