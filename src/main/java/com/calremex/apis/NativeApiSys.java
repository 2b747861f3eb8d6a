/*
 * Exposes Android system helpers to React Native code: promise-based queries for the API level,
 * stored preference strings, installed packages and notification state; UI-thread tweaks to the
 * keyboard and fullscreen flag; and intents that open URLs, the store, settings or a shopping app.
 * doSystemInit is the startup entry point. It saves the JavaScript config map in the static
 * sysConfig, resolves a map of device and app details, and then initializes the analytics, push,
 * share and advert modules. getSysConfig reads meta-data first and sysConfig second, so anything
 * calling it needs doSystemInit to have stored a map first.
 */
package com.calremex.apis;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.calremex.apis.advert.NativeApiAdvert;
import com.daltetia.NativeApi;
import com.daltetia.NativeApiShare;
import com.ralnetix.base.supports.UtilsSystem;
import com.daltetia.supports.push.GreatPush;
import com.daltetia.supports.system.RuntimeKey;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;

import javax.annotation.Nonnull;

public class NativeApiSys extends ReactContextBaseJavaModule {

    public NativeApiSys(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "NativeApiSys";
    }

    /**
     * Set only by doSystemInit and read by getSysConfig; it stays null until the first
     * doSystemInit call.
     */
    public static ReadableMap sysConfig;

    @ReactMethod
    public static void getApiLevel(Promise promise) {
        promise.resolve(Build.VERSION.SDK_INT);
    }

    @ReactMethod
    public static void sysValueGet(String key, Promise promise) {
        // Resolves the stored string for the key, or the null default when nothing was stored.
        promise.resolve(UtilsSystem.getSharedPreferences(key, null));
    }

    @ReactMethod
    public static void sysValueSet(String key, String value, Promise promise) {
        UtilsSystem.setSharedPreferences(key, value);
        promise.resolve(null);
    }

    @ReactMethod
    public static void hideKeyboard() {
        // Focus and input-method work must happen on the main thread, so the work is posted there
        // and the JavaScript call returns at once.
        NativeApi.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = NativeApi.getMainActivity().getCurrentFocus();
                // With no focused view there is no window token to hide the keyboard from, so
                // nothing is done; any failure inside is swallowed.
                if (view != null) {
                    try {
                        InputMethodManager imm = (InputMethodManager) NativeApi.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    @ReactMethod
    public static void statusBarShow() {
        NativeApi.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing FLAG_FULLSCREEN lets the status bar show again; statusBarHide below
                // adds the same flag back.
                NativeApi.getMainActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    @ReactMethod
    public static void statusBarHide() {
        NativeApi.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeApi.getMainActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    @ReactMethod
    public static void jumpToAppStore(String androidUrl){
        // The string is parsed as given and handed to whatever activity handles ACTION_VIEW for
        // it.
        final Uri uri = Uri.parse(androidUrl);
        final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        NativeApi.getMainActivity().startActivity(intent);
    }

    @ReactMethod
    public static void jumpToTaoBao(String url) {
        // Only when the app's package is installed is the web link rewritten to the app's own
        // scheme; otherwise the URL opens unchanged through the generic VIEW branch below.
        if (UtilsSystem.checkPackage("com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");

            String protocol = !url.contains("https://") ? "http://" : "https://";
            String taobaoUrl = url.replaceFirst(protocol, "taobao://");
            Uri contentUri = Uri.parse(taobaoUrl);
            intent.setData(contentUri);
            NativeApi.getMainActivity().startActivity(intent);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUri = Uri.parse(url);
        intent.setData(contentUri);
        NativeApi.getMainActivity().startActivity(intent);

    }

    @ReactMethod
    public static void jumpToUrl(String url) {
        // Product-page links on the two listed hosts go through jumpToTaoBao so they can open in
        // the installed app; every other URL goes to a plain VIEW intent.
        if (url.contains("item.taobao.com") || url.contains("detail.tmall.")) {
            jumpToTaoBao(url);
            return;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUri = Uri.parse(url);
        intent.setData(contentUri);
        NativeApi.getMainActivity().startActivity(intent);
    }

    @ReactMethod
    public static void jumpToSetup() {
        Intent localIntent = new Intent();
        // NEW_TASK lets the settings screen open as a task of its own.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            // Opens the details screen for this app's own package, where the user can change
            // permissions and notification settings.
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", NativeApi.getMainActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", NativeApi.getMainActivity().getPackageName());
        }
        NativeApi.getMainActivity().startActivity(localIntent);
    }

    @ReactMethod
    public static void canOpen(ReadableMap args, Promise promise) {
        // The value stored under "url" is passed to checkPackage, and the result comes back as the
        // string "Y" or "N" rather than a boolean.
        String url = args.getString("url");
        promise.resolve(UtilsSystem.checkPackage(url) ? "Y" : "N");
    }

    @ReactMethod
    public static void checkPermissionNotify(Promise promise) {
        int notify_result = UtilsSystem.isNotificationEnabled(NativeApi.getMainActivity());
        // Any result of zero or more counts as enabled and gives "Y"; only negative results give
        // "N".
        promise.resolve(notify_result >= 0 ? "Y" : "N");
    }

    @ReactMethod
    public static void permissionRequest(String permissionName, Promise promise) {
        // The promise is handed on, so UtilsSystem resolves it once the permission request has
        // finished.
        UtilsSystem.doPermissionRequest(permissionName, promise);
    }

    @ReactMethod
    public static void doExit() {
        // Ends the whole process, not just the activity.
        System.exit(0);
    }

    @ReactMethod
    public static void doPushLogin(final String userId, Callback callback) {
        //进行推送注册&登录
        GreatPush.doLogin(userId, callback);
    }

    @ReactMethod
    public static void doNotifyClear() {
        GreatPush.clearNotification();
    }

    @ReactMethod
    public static void doSystemInit(ReadableMap sysConfig, Promise promise) {
        // Must be stored before the module inits below, because they read their keys through
        // getSysConfig.
        NativeApiSys.sysConfig = sysConfig;
        WritableMap args = Arguments.createMap();
        String deviceKey = UtilsSystem.getMacAddress();
        String deviceSys = UtilsSystem.getSystem(NativeApi.getMainActivity());
        String channel = UtilsSystem.getAppMetaData(NativeApi.getMainActivity(), "UMENG_CHANNEL");
        String runtimeKey = "";
        RuntimeKey droid_key = new RuntimeKey();

        String applicationId = "";
        String versionName = "";
        // If the package lookup fails, versionName stays "" and the failure is only printed;
        // applicationId is already set, because getPackageName runs first.
        try {
            applicationId = NativeApi.getMainActivity().getPackageName();
            PackageInfo packageInfo = NativeApi.getMainActivity().getPackageManager().getPackageInfo(applicationId, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("版本号获取异常:" + e.getMessage());
        }
        runtimeKey = droid_key.get();

        args.putString("deviceKey", deviceKey);
        args.putString("deviceSys", deviceSys);
        args.putString("channel", channel);
        args.putString("versionName", versionName);
        args.putString("runtimeKey", runtimeKey);
        args.putString("applicationId", applicationId);

        // The promise resolves before the SDKs start, so JavaScript gets the device info even if
        // an init below fails.
        promise.resolve(args);

        // Each init has its own try block, so an exception in one still lets the later ones run.
        try {
            NativeApiUmeng.doInit();
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }

        try {
            GreatPush.doInit();
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }

        try {
            NativeApiShare.doInit();
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }
        try {
            NativeApiAdvert.doInit();
        } catch (Exception throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Looks the key up first in the app's manifest meta-data and, if that is null or empty, in
     * sysConfig. For example, with no meta-data entry and sysConfig holding the number 42 under
     * the key, the result is "42". Keys whose sysConfig value is neither a String nor a Number
     * keep the meta-data result, and an empty string becomes null.
     */
    public static String getSysConfig(String key) {
        String value = UtilsSystem.getAppMetaData(NativeApi.getMainActivity(), key);
        if ((value == null || "".equals(value)) && NativeApiSys.sysConfig.hasKey(key)) {
            if (NativeApiSys.sysConfig.getType(key) == ReadableType.String) {
                value = NativeApiSys.sysConfig.getString(key);
            } else if (NativeApiSys.sysConfig.getType(key) == ReadableType.Number) {
                value = NativeApiSys.sysConfig.getInt(key) + "";
            }
        }
        return "".equals(value) ? null : value;
    }

}
