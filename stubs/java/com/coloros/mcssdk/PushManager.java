/**
 * Stand-in for the OPPO push SDK's PushManager: register answers onRegister(0, made-up id) on the main
 * looper, or a non-zero code and a message when the app key or secret is missing (not the vendor's code).
 */
package com.coloros.mcssdk;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.coloros.mcssdk.callback.PushCallback;

import java.util.UUID;

public class PushManager {

    private static final PushManager instance = new PushManager();

    private String appKey;
    private String appSecret;
    private PushCallback callback;

    public static boolean isSupportPush(Context context) {
        return "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void register(Context context, String appKey, String appSecret, PushCallback callback) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.callback = callback;
        getRegister();
    }

    /** Registers again with the values and callback that register kept. */
    public void getRegister() {
        final PushCallback callback = this.callback;
        final boolean missing = TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (missing) {
                callback.onRegister(-1, "app key or app secret is missing");
            } else {
                callback.onRegister(0, UUID.randomUUID().toString());
            }
        });
    }

    public void clearNotificationType() {
        System.out.println("PushManager.clearNotificationType");
    }
}
