/**
 * Stand-in for the Huawei push SDK's PushReceiver: turns HMSAgent's token broadcast into onToken
 * (not the vendor's code).
 */
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onToken(context, intent.getStringExtra("token"), intent.getExtras());
    }

    public void onToken(Context context, String token, Bundle extras) {
    }
}
