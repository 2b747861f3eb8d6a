/*
 * Meizu channel: registers with the Meizu SDK at startup and relays the resulting push id.
 * Registration needs the cfg_push_mz_app_id config and a Meizu-branded device; otherwise doInit
 * does nothing. PushReceiver calls onRegisterDone, which reports the token to Umeng as MZ_TOKEN
 * and then hands it to GreatPush.
 */
package com.daltetia.supports.push.meizu;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.daltetia.NativeApiSys;
import com.daltetia.supports.push.GreatPush;
import com.meizu.cloud.pushsdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;

import org.android.agoo.control.NotifManager;

public class PushClient implements com.daltetia.supports.push.PushClient {

    @Override
    public void doInit(Context applicationContext, Activity activity) {
        //推送初始化
        String appId = NativeApiSys.getSysConfig("cfg_push_mz_app_id");
        String appKey = NativeApiSys.getSysConfig("cfg_push_mz_app_key");
        //初始化
        if(appId != null && MzSystemUtils.isBrandMeizu()) {
            PushManager.register(applicationContext, appId,appKey);
        }
    }

    @Override
    public void onActivityStart(Activity activity) {

    }

    @Override
    public void clearNotification() {

    }


    static void onRegisterDone(String token, Context context) {
        //未提供时从魅族SDK获取token
        if(token == null){
            // A null token, e.g. from a status without a push id, is replaced by the id the SDK
            // holds; if that is also null nothing is reported.
            token = PushManager.getPushId(context);
        }
        // An empty string passes this check: the Umeng report returns early on it, but GreatPush
        // still receives it.
        if(token != null){
            reportThirdPushToken2Umeng(context, token);
            //接收Push Token
            GreatPush.onPushTokenRcv(token);
        }
    }

    private static void reportThirdPushToken2Umeng(Context context, String token) {
        if(TextUtils.isEmpty(token) || context == null){
            return;
        }
        // Failures are only printed, so the caller still forwards the token to GreatPush.
        try {
            NotifManager manager = new NotifManager();
            manager.init(context.getApplicationContext());
            manager.reportThirdPushToken(token, "MZ_TOKEN", false);
            System.out.println("# Push Token Report2UM Finish:"+token);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
