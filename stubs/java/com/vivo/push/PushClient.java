/**
 * Stand-in for the vivo push SDK's PushClient: after initialize, turnOnPush answers state 0 and broadcasts
 * a made-up id to the app's own OpenClientPushMessageReceiver; before it, state 1 and no id (not the vendor's code).
 */
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushClient {

    private static PushClient instance;

    private Context context;
    private boolean initialized;

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public void turnOnPush(final IPushActionListener listener) {
        final Context context = this.context;
        final boolean ready = initialized;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStateChanged(ready ? 0 : 1);
            if (ready) {
                context.sendBroadcast(new Intent("com.vivo.pushclient.action.RECEIVE")
                        .setPackage(context.getPackageName())
                        .putExtra("token", UUID.randomUUID().toString()));
            }
        });
    }
}
