/*
 * Receives the push SDK's registration result. Only for a successful register command, with result
 * code 0, it hands the first command argument and the context to PushClient.onRegisterDone.
 */
package com.daltetia.supports.push.mi;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;

/**
 * 小米推送消息接收器
 */
public class PushReceiver extends com.xiaomi.mipush.sdk.PushMessageReceiver {

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        if (MiPushClient.COMMAND_REGISTER.equals(message.getCommand()) && message.getResultCode() == 0) {
            PushClient.onRegisterDone(message.getCommandArguments().get(0), context);
        }
    }
}
