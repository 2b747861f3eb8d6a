/*
 * Sets up Umeng analytics and share-platform keys, and sends analytics events from JavaScript.
 * NativeApiSys.doSystemInit calls doInit after storing the config, and doInit reads every key
 * through NativeApiSys.getSysConfig. onEvent turns the JS params into a string map and picks one
 * of three MobclickAgent calls, depending on whether params and value are present.
 */
package com.daltetia;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nonnull;

public class NativeApiUmeng extends ReactContextBaseJavaModule {
    public NativeApiUmeng(ReactApplicationContext context) {
        super(context);
    }

    @Nonnull
    @Override
    public String getName() {
        return "NativeApiUmeng";
    }

    public static void doInit() {
        String appId = NativeApiSys.getSysConfig("cfg_umeng_app_id");
        String pushSecret = NativeApiSys.getSysConfig("cfg_push_umeng_secret");

        String qqAppId = NativeApiSys.getSysConfig("cfg_share_qq_app_id");
        String qqAppKey = NativeApiSys.getSysConfig("cfg_share_qq_secret");

        String wbAppId = NativeApiSys.getSysConfig("cfg_share_wb_app_id");
        String wbSecret = NativeApiSys.getSysConfig("cfg_share_wb_secret");

        // Without an app id nothing is set up, not even the share platforms, even though their
        // keys were already read.
        if (appId == null) {
            return;
        }

        // pushSecret is null when the key is unset and is passed on as null.
        UMConfigure.init(NativeApi.getApplicationContext(), appId, null, UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        // Each share platform is configured only when its app id is present; its secret may still
        // be null.
        if (qqAppId != null) {
            PlatformConfig.setQQZone(qqAppId, qqAppKey);
        }
        if (wbAppId != null) {
            PlatformConfig.setSinaWeibo(wbAppId, wbSecret, "https://sns.whalecloud.com/sina2/callback");
        }
    }

    /**
     * 数据统计
     */
    @ReactMethod
    public static void onEvent(String eventName, ReadableMap params, String value) {
        // Stays null when params is null, which selects the plain onEvent call further down.
        Map<String, String> map = null;
        if (params != null) {
            map = new HashMap<String, String>();
            ReadableMapKeySetIterator keys = params.keySetIterator();
            while (keys.hasNextKey()) {
                String key = keys.nextKey();
                // getString throws for non-string values, so the code falls back to getInt text (3
                // becomes "3"). Values that fail both, such as booleans or nested maps, are left
                // out.
                try {
                    map.put(key, params.getString(key));
                } catch (Exception e) {
                    try {
                        map.put(key, "" + params.getInt(key));
                    } catch (Exception ignored) {
                    }
                }
            }
        }

        // value must parse as an integer, e.g. "3". Otherwise no event is sent.
        if (map != null && value != null) {
            try {
                MobclickAgent.onEventValue(NativeApi.getMainActivity(), eventName, map, Integer.parseInt(value));
            } catch (NumberFormatException e) {
                // Returns before the log line, so a bad value prints nothing either.
                return;
            }
        } else if (map != null) {
            MobclickAgent.onEvent(NativeApi.getMainActivity(), eventName, map);
        } else {
            MobclickAgent.onEvent(NativeApi.getMainActivity(), eventName);
        }

        // Reached only after one of the three send calls.
        System.out.println("******* MobclickAgent:" + eventName);
    }
}
