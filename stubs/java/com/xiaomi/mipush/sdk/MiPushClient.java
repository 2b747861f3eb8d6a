/**
 * Stand-in for the Xiaomi push SDK's MiPushClient: registerPush makes up a token and broadcasts it to
 * the app's own PushMessageReceiver (not the vendor's code).
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";

    /** Result code 0 and a new token, or result code 1 and no token when the app id or key is missing. */
    public static void registerPush(final Context context, String appId, String appKey) {
        final Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(context.getPackageName());
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            intent.putExtra("resultCode", 1L);
        } else {
            intent.putExtra("resultCode", 0L).putExtra("token", UUID.randomUUID().toString());
        }
        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(intent));
    }

    /** No notification is ever posted by this stand-in, so there is nothing to cancel. */
    public static void clearNotification(Context context) {
        System.out.println("MiPushClient.clearNotification " + context.getPackageName());
    }
}
