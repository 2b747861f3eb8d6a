/*
 * Initializes the vivo push client and turns push on, printing whether that succeeded. The token
 * does not come from doInit; it arrives separately through onRegisterDone, which PushReceiver
 * calls with the reg ID. No app id is read from config here, and clearNotification does nothing.
 */
package com.daltetia.supports.push.vivo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.daltetia.supports.push.GreatPush;
import com.vivo.push.IPushActionListener;

import org.android.agoo.control.NotifManager;

public class PushClient implements com.daltetia.supports.push.PushClient {

    @Override
    public void doInit(Context context, Activity activity) {
        com.vivo.push.PushClient client = com.vivo.push.PushClient.getInstance(context);
        // initialize runs before turnOnPush, which fetches the same instance again with the same
        // context.
        client.initialize();
        com.vivo.push.PushClient.getInstance(context).turnOnPush(new IPushActionListener() {
            @Override
            public void onStateChanged(int state) {
                // State 0 means push was turned on; any other value is printed as the error state.
                if (state != 0) {
                    showResult("打开push异常[" + state + "]");
                } else {
                    showResult("打开push成功");
                }
            }
        });
    }

    @Override
    public void onActivityStart(Activity activity) { }

    /** 注册完毕的回调 */
    static void onRegisterDone(Context context, String token) {
        // Reporting comes first; an empty token skips the report but still reaches GreatPush.
        reportThirdPushToken2Umeng(context, token);
        GreatPush.onPushTokenRcv(token);
    }

    @Override
    public void clearNotification() {  }

    private void showResult(@NonNull String message) {
        System.out.println("com.vivo.push.PushClient:" + message);
    }

    private static void reportThirdPushToken2Umeng(Context context, String token) {
        if (!TextUtils.isEmpty(token)) {
            try {
                NotifManager notifManager = new NotifManager();
                // Uses the application context rather than the one passed in; failures are printed
                // and swallowed.
                notifManager.init(context.getApplicationContext());
                notifManager.reportThirdPushToken(token, "VIVO_TOKEN", "1.0.1", true);
                System.out.println("# Push Token Report2UM Finish:" + token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
