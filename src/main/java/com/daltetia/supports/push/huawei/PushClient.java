/*
 * Huawei channel built on HMSAgent. doInit hands HMSAgent the activity, and each activity start
 * connects and asks for a token, but that handler only logs a result code. The token itself comes
 * from HMS through PushReceiver into onRegisterDone, which reports it to Umeng as HW_TOKEN and
 * then hands it to GreatPush.
 */
package com.daltetia.supports.push.huawei;

import android.app.Activity;
import android.content.Context;

import com.daltetia.supports.push.GreatPush;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import org.android.agoo.control.NotifManager;

public class PushClient implements com.daltetia.supports.push.PushClient {

    @Override
    public void doInit(Context applicationContext, Activity activity) {
        //推送初始化
        HMSAgent.init(activity);
    }

    @Override
    public void onActivityStart(Activity activity) {
        System.out.println("# Push Token HWPush onActivityStart");
        HMSAgent.connect(activity, new ConnectHandler() {
            @Override
            public void onConnect(int rst) {
                System.out.println("# Push Token HWPush onConnect:" + rst);
                // The token request follows every connect attempt; rst is only logged, so the
                // request is made whatever the connect result.
                HMSAgent.Push.getToken(new GetTokenHandler() {
                    @Override
                    public void onResult(int rst) {
                        System.out.println("# Push Token HWPush get token:" + rst);
                    }
                });
            }
        });
    }

    @Override
    public void clearNotification() {

    }


    static void onRegisterDone(Context context, String token) {
        //上报三方推送Token到友盟
        reportThirdPushToken2Umeng(context, token);
        //接收Push Token
        GreatPush.onPushTokenRcv(token);
    }

    private static void reportThirdPushToken2Umeng(Context context, String token) {
        // Report failures are only printed, so onRegisterDone still goes on to
        // GreatPush.onPushTokenRcv.
        try {
            NotifManager manager = new NotifManager();
            manager.init(context.getApplicationContext());
            manager.reportThirdPushToken(token, "HW_TOKEN");
            System.out.println("# Push Token Report2UM Finish:"+token);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

}
