/*
 * Receives the Huawei push token and forwards any non-empty one to PushClient.onRegisterDone,
 * logging rather than rethrowing any failure.
 */
package com.daltetia.supports.push.huawei;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.taobao.accs.utl.ALog;

/**
 * 华为通知
 */
public class PushReceiver extends com.huawei.hms.support.api.push.PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        try {
            if (!TextUtils.isEmpty(token)) {
                PushClient.onRegisterDone(context, token);
            }
        } catch (Throwable ex) {
            ALog.e("HuaweiPushReceiver", "onToken", ex);
        }
    }
}
