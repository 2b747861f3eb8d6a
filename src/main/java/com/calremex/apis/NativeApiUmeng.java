/*
 * Sets up the analytics SDK and two share platforms from config values, and forwards JavaScript
 * events to the analytics agent. doInit is called from NativeApiSys.doSystemInit after sysConfig
 * is stored, and each key is resolved through NativeApiSys.getSysConfig. onEvent turns a
 * JavaScript map into a string map and chooses one of three agent calls based on which arguments
 * are present.
 */
package com.calremex.apis;

import com.daltetia.NativeApi;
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
import javax.annotation.Nullable;

public class NativeApiUmeng extends ReactContextBaseJavaModule {
    public NativeApiUmeng(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Nonnull
    @Override
    public String getName() {
        return "NativeApiUmeng";
    }

    /**
     *初始化友盟
     */
    public static void doInit() {
        // All six values are read before the null check, so each one goes through getSysConfig
        // even when the method then returns early.
        String appId = NativeApiSys.getSysConfig("cfg_umeng_app_id");
        String pushSecret = NativeApiSys.getSysConfig("cfg_push_umeng_secret");
        // 分享组件
        String qqAppId = NativeApiSys.getSysConfig("cfg_share_qq_app_id");
        String qqAppSecret = NativeApiSys.getSysConfig("cfg_share_qq_secret");
        String wbAppId = NativeApiSys.getSysConfig("cfg_share_wb_app_id");
        String wbAppSecret = NativeApiSys.getSysConfig("cfg_share_wb_secret");
        // Without an app id nothing is configured, and the share platforms are skipped as well.
        if (appId == null) {
            return;
        }
        // 友盟基础配置
        UMConfigure.init(NativeApi.getApplicationContext(), appId, null,
                UMConfigure.DEVICE_TYPE_PHONE, pushSecret);
        // 配置分享组件参数
        // QQ QZONE
        if (qqAppId != null) {
            // Registered only when an id is set; the secret can still be null.
            PlatformConfig.setQQZone(qqAppId, qqAppSecret);
        }
        // 微博平台
        if (wbAppId != null) {
            PlatformConfig.setSinaWeibo(wbAppId, wbAppSecret,
                    "https://sns.whalecloud.com/sina2/callback");
        }
    }


    @ReactMethod
    public static void onEvent(String key, ReadableMap args, @Nullable String value) {
        Map<String, String> argsMap = null;
        if (args != null) {
            argsMap = new HashMap<>();
            ReadableMapKeySetIterator iterator = args.keySetIterator();
            while (iterator.hasNextKey()) {
                String nextKey = iterator.nextKey();
                try {
                    argsMap.put(nextKey, args.getString(nextKey));
                } catch (Exception e) {
                    try {
                        argsMap.put(nextKey, args.getInt(nextKey) + "");
                    } catch (Exception ignored) {

                    }
                }
            }
        }

        if (argsMap != null && value != null) {
            // value must be an integer string such as "3"; anything that fails to parse makes the
            // method return without sending the event and without printing the log line.
            try {
                MobclickAgent.onEventValue(NativeApi.getMainActivity(), key, argsMap, Integer.parseInt(value));
            } catch (NumberFormatException e) {
                return;
            }
        } else if (argsMap != null) {
            MobclickAgent.onEvent(NativeApi.getMainActivity(), key, argsMap);
        } else {
            // With null args the event is sent without attributes, and value is ignored.
            MobclickAgent.onEvent(NativeApi.getMainActivity(), key);
        }
        System.out.println("******* MobclickAgent:" + key);
    }

}
