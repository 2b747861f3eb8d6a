/*
 * React Native bridge module that gives JavaScript device and app utilities. These cover the API
 * level, shared-preference storage, keyboard and status bar control, opening URLs, stores,
 * settings or other apps, permission and notification checks, push login and process exit.
 * doSystemInit stores the JavaScript config in the static sysConfig and resolves a map of device
 * and app details. It then starts the analytics, push, share and advert modules. Those modules
 * read their settings through getSysConfig, which checks manifest metadata first and falls back to
 * sysConfig. Window and input changes are posted to the main activity's UI thread.
 */
package com.daltetia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.daltetia.advert.NativeApiAdvert;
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

import java.util.List;

import javax.annotation.Nonnull;

public class NativeApiSys extends ReactContextBaseJavaModule {
    /**
     * Config map passed from JavaScript to doSystemInit. It is static so getSysConfig and other
     * modules can read it without a module instance, and it stays null until doSystemInit runs.
     */
    public static ReadableMap sysConfig;

    public NativeApiSys(ReactApplicationContext context) {
        super(context);
    }

    @Nonnull
    @Override
    public String getName() {
        // JavaScript looks this module up by this exact name in NativeModules, so renaming it
        // breaks every call from the JS side.
        return "NativeApiSys";
    }


    /**
     * 获取手机 API Level
     */
    @ReactMethod
    public static void getApiLevel(Promise promise) {
        // Resolves the integer SDK level, for example 33 on Android 13.
        promise.resolve(android.os.Build.VERSION.SDK_INT);
    }

    @ReactMethod
    public static void sysValueGet(String k, Promise promise) {
        // Passes null as the fallback value for keys that were never stored.
        promise.resolve(UtilsSystem.getSharedPreferences(k, null));
    }

    @ReactMethod
    public static void sysValueSet(String k, String v, Promise promise) {
        UtilsSystem.setSharedPreferences(k, v);
        // Resolves only after the write call has returned, so JavaScript can await the write
        // before reading the value back.
        promise.resolve(null);
    }

    @ReactMethod
    public static void hideKeyboard() {
        // React Native runs native module methods off the UI thread, so the focus lookup and
        // keyboard call are posted to the main activity's UI thread.
        NativeApi.getMainActivity().runOnUiThread(new Runnable() {
            public void run() {
                // Only the focused view supplies the window token needed to hide the keyboard;
                // with no focused view nothing happens.
                View view = NativeApi.getMainActivity().getCurrentFocus();
                if (view != null) {
                    // Any exception here is swallowed, and the method returns void, so JavaScript
                    // never learns whether hiding worked.
                    try {
                        InputMethodManager imm = (InputMethodManager) NativeApi.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    /**
     * 显示状态栏
     */
    @ReactMethod
    public static void statusBarShow() {
        NativeApi.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing FLAG_FULLSCREEN brings the status bar back; statusBarHide sets the same
                // flag.
                NativeApi.getMainActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    /**
     * 隐藏状态栏
     */
    @ReactMethod
    public static void statusBarHide() {
        NativeApi.getMainActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                NativeApi.getMainActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    /**
     * 跳转应用商店
     */
    @ReactMethod
    public static void jumpToAppStore(String path) {
        // The URI can use any scheme. If no installed app handles it, startActivity throws
        // ActivityNotFoundException.
        Uri uri = Uri.parse(path);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        NativeApi.getMainActivity().startActivity(intent);
    }

    /**
     * 跳转淘宝
     */
    @ReactMethod
    public static void jumpToTaoBao(String path) {
        // When the Taobao package is installed, the link's scheme is rewritten so the app opens
        // it; otherwise the original URL goes to whatever handles it.
        boolean isPackage = UtilsSystem.checkPackage("com.taobao.taobao");
        if (isPackage) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(path.replaceFirst(path.contains("https://") ? "https://" : "http://", "taobao://")));
            NativeApi.getMainActivity().startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(path));
            NativeApi.getMainActivity().startActivity(intent);
        }
    }

    @ReactMethod
    public static void jumpToUrl(String path) {
        // Plain substring checks, so a Taobao item or Tmall detail host anywhere in the URL routes
        // the link through jumpToTaoBao.
        if (path.contains("item.taobao.com") || path.contains("detail.tmall.")) {
            jumpToTaoBao(path);
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(path));
        NativeApi.getMainActivity().startActivity(intent);
    }

    /**
     * 跳转到设置
     */
    @ReactMethod
    public static void jumpToSetup() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // SDK 9 and above open the app-details settings page with a "package:<name>" URI. The
        // else-if covers every remaining level and uses the explicit InstalledAppDetails component
        // with the package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", NativeApi.getMainActivity().getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", NativeApi.getMainActivity().getPackageName());
        }
        NativeApi.getMainActivity().startActivity(intent);
    }

    /**
     * 判断应用是否安装
     */
    @ReactMethod
    public static void canOpen(ReadableMap args, Promise promise) {
        // The "url" entry is passed to checkPackage as a package name. The result is the string
        // "Y" or "N", not a boolean.
        promise.resolve(UtilsSystem.checkPackage(args.getString("url")) ? "Y" : "N");
    }

    /**
     * 启动指定应用
     */
    @ReactMethod
    public void startApp(String packageName, Promise promise) {
        // Unlike the other bridge methods, this one is an instance method.
        PackageManager manager = NativeApi.getMainActivity().getPackageManager();
        Intent openAppIntent = new Intent(Intent.ACTION_MAIN);
        openAppIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        openAppIntent.setPackage(packageName);
        // Looks for launcher activities of the named package and starts the first one by explicit
        // class name. An empty or null result rejects with a message-less Exception.
        List<ResolveInfo> resolveInfos = manager.queryIntentActivities(openAppIntent, 0);
        if (resolveInfos != null && resolveInfos.size() > 0) {
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClassName(packageName, resolveInfos.get(0).activityInfo.name);
            // Failures from startActivity reject the promise instead of propagating out of the
            // bridge call.
            try {
                NativeApi.getMainActivity().startActivity(intent);
                promise.resolve(null);
            } catch (Exception e) {
                promise.reject(e);
            }
        } else {
            promise.reject(new Exception());
        }
    }

    /**
     * 检查通知权限
     */
    @ReactMethod
    public static void checkPermissionNotify(Promise promise) {
        // Any non-negative result from isNotificationEnabled counts as enabled ("Y"); only
        // negative values give "N".
        promise.resolve(UtilsSystem.isNotificationEnabled(NativeApi.getMainActivity()) >= 0 ? "Y" : "N");
    }

    @ReactMethod
    public static void permissionRequest(String permission, Promise promise) {
        // The promise is handed over, and UtilsSystem settles it.
        UtilsSystem.doPermissionRequest(permission, promise);
    }

    @ReactMethod
    public static void doExit() {
        // Ends the whole process at once with status 0, without going through activity shutdown.
        System.exit(0);
    }

    @ReactMethod
    public static void doPushLogin(String aliasValue, Callback callback) {
        // The alias and the JavaScript callback are passed straight to GreatPush.
        GreatPush.doLogin(aliasValue, callback);
    }

    @ReactMethod
    public static void doNotifyClear() {
        GreatPush.clearNotification();
    }

    @ReactMethod
    public static void doSystemInit(ReadableMap config, Promise promise) {
        // Must be stored before the init calls below, because they read their keys through
        // getSysConfig.
        sysConfig = config;
        String deviceKey = UtilsSystem.getMacAddress();
        String deviceSys = UtilsSystem.getSystem(NativeApi.getMainActivity());
        // The channel comes from the manifest metadata key "UMENG_CHANNEL".
        String channel = UtilsSystem.getAppMetaData(NativeApi.getMainActivity(), "UMENG_CHANNEL");

        // These empty defaults stay in place if the package lookup fails, so the map still
        // resolves with every key present.
        String verName = "";
        String applicationId = "";
        try {
            applicationId = NativeApi.getMainActivity().getPackageName();
            PackageManager manager = NativeApi.getMainActivity().getPackageManager();
            PackageInfo info = manager.getPackageInfo(applicationId, 0);
            verName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            System.out.println("版本号获取异常:" + e.getMessage());
        }

        WritableMap args = Arguments.createMap();
        args.putString("deviceKey", deviceKey);
        args.putString("deviceSys", deviceSys);
        args.putString("channel", channel);
        args.putString("versionName", verName);
        args.putString("runtimeKey", new RuntimeKey().get());
        args.putString("applicationId", applicationId);
        // Resolves before the SDK inits below, so JavaScript gets device details without waiting
        // and never sees init failures.
        promise.resolve(args);


        // Each init has its own try block, so a failure in one still lets the later ones run. The
        // order is analytics, push, share, then adverts.
        try {
            NativeApiUmeng.doInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            GreatPush.doInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            NativeApiShare.doInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            NativeApiAdvert.doInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Manifest metadata wins. Only when it is null or empty is sysConfig consulted, and that path
     * needs doSystemInit to have set sysConfig first.
     */
    public static String getSysConfig(String key) {
        String value = UtilsSystem.getAppMetaData(NativeApi.getMainActivity(), key);
        if (value == null || "".equals(value)) {
            // Strings are returned as they are, numbers as getInt text (for example 8 becomes
            // "8"), and other types or missing keys give null.
            value = sysConfig.hasKey(key) ?
                    (sysConfig.getType(key) == ReadableType.String ? sysConfig.getString(key) :
                            (sysConfig.getType(key) == ReadableType.Number ? ("" + sysConfig.getInt(key)) : null))
                    : null;
        }
        // An empty string from either source is returned as null, so callers only need a null
        // check.
        return "".equals(value) ? null : value;
    }
}
