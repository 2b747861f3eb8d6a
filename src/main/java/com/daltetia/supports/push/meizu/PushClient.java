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


    /**
     * A null token falls back to the id stored by the Meizu SDK. If that is also null, nothing is
     * reported or forwarded.
     */
    static void onRegisterDone(String tk, Context context_) {
        //未提供时从魅族SDK获取token
        if(tk == null){
            tk = PushManager.getPushId(context_);
        }
        // An empty token passes this check. The report below skips it, but GreatPush still
        // receives it.
        if(tk != null){
            reportThirdPushToken2Umeng(context_, tk);
            //接收Push Token
            GreatPush.onPushTokenRcv(tk);
        }
    }

    private static void reportThirdPushToken2Umeng(Context context, String str) {
        if(TextUtils.isEmpty(str) || context == null){
            return;
        }
        try {
            NotifManager manager = new NotifManager();
            manager.init(context.getApplicationContext());
            manager.reportThirdPushToken(str, "MZ_TOKEN", false);
            System.out.println("# Push Token Report2UM Finish:"+str);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
