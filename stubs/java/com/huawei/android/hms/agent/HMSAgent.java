/**
 * Stand-in for the Huawei HMS agent: after init, connect answers 0 and Push.getToken answers 0 and
 * broadcasts a made-up token to the app's own PushReceiver; before init both answer -1 (not the vendor's code).
 */
package com.huawei.android.hms.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.util.UUID;

public class HMSAgent {

    private static Context app;

    public static void init(Activity activity) {
        app = activity.getApplicationContext();
    }

    public static void connect(Activity activity, final ConnectHandler handler) {
        final int rst = app != null ? 0 : -1;
        new Handler(Looper.getMainLooper()).post(() -> handler.onConnect(rst));
    }

    public static class Push {

        public static void getToken(final GetTokenHandler handler) {
            final Context context = app;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (context == null) {
                    handler.onResult(-1);
                    return;
                }
                handler.onResult(0);
                context.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                        .setPackage(context.getPackageName())
                        .putExtra("token", UUID.randomUUID().toString()));
            });
        }
    }
}
