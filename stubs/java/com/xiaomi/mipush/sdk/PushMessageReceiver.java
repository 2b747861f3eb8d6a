/**
 * Stand-in for the Xiaomi push SDK's PushMessageReceiver: turns MiPushClient's registration broadcast
 * into onReceiveRegisterResult (not the vendor's code).
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        List<String> arguments = new ArrayList<>();
        if (intent.hasExtra("token")) {
            arguments.add(intent.getStringExtra("token"));
        }
        onReceiveRegisterResult(context, new MiPushCommandMessage(MiPushClient.COMMAND_REGISTER,
                intent.getLongExtra("resultCode", 1L), arguments));
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
