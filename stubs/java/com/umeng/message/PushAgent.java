/**
 * Stand-in for the Umeng push SDK's PushAgent: registers with a made-up token once UMConfigure.init
 * was given an app key and a push secret, and deliver() plays the push server (not the vendor's code).
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;
    private static int notificationId;

    private Context context;
    private UmengMessageHandler messageHandler;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Answers on the main looper: onSuccess with a new token, or onFailure naming what init lacked. */
    public void register(final IUmengRegisterCallback callback) {
        final String missing = TextUtils.isEmpty(UMConfigure.appKey) ? "no app key"
                : TextUtils.isEmpty(UMConfigure.pushSecret) ? "no push secret" : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (missing == null) {
                callback.onSuccess(UUID.randomUUID().toString());
            } else {
                callback.onFailure("-1", "UMConfigure.init was given " + missing);
            }
        });
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void onAppStart() {
        System.out.println("PushAgent.onAppStart " + context.getPackageName());
    }

    /** Plays the push server: the kept handler builds the message's notification, which is then shown. */
    public void deliver(UMessage message) {
        Notification notification = messageHandler.getNotification(context, message);
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify(++notificationId, notification);
        }
    }
}
