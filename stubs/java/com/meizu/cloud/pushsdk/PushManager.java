/**
 * Stand-in for the Meizu push SDK's PushManager: register makes up a push id and broadcasts it to the
 * app's own MzPushMessageReceiver (not the vendor's code).
 */
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushManager {

    /** The last push id made for each app package. */
    private static final Map<String, String> pushIds = new HashMap<>();

    public static void register(final Context context, String appId, String appKey) {
        final String pushId = UUID.randomUUID().toString();
        pushIds.put(context.getPackageName(), pushId);
        new Handler(Looper.getMainLooper()).post(() -> context.sendBroadcast(
                new Intent("com.meizu.flyme.push.intent.REGISTER.FEEDBACK")
                        .setPackage(context.getPackageName())
                        .putExtra("token", pushId)));
    }

    public static String getPushId(Context context) {
        return pushIds.get(context.getPackageName());
    }
}
