/*
 * Receives vivo push callbacks: a clicked notification's skip content and message id are only
 * logged, while a received reg ID is forwarded to PushClient.onRegisterDone, which reports it and
 * hands it to GreatPush.
 */
package com.daltetia.supports.push.vivo;

import android.content.Context;
import android.util.Log;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * vivo 推送消息接收器
 */
public class PushReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        final String customContent = msg.getSkipContent();
        Log.d("VIVO_PUSH", "通知点击 msgId " + msg.getMsgId() + " ;customContent=" + customContent);
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.d("PushMessageReceiver", "onReceiveRegId regId = " + regId);
        PushClient.onRegisterDone(context, regId);
    }
}
