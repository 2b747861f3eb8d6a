/*
 * Meizu SDK receiver whose only active work is feeding push ids to PushClient.onRegisterDone and
 * setting the status-bar icon. Both the deprecated onRegister and onRegisterStatus feed that
 * method, which keeps no record of earlier calls, so each delivery reports the token again and
 * overwrites the stored vendor token. The other callbacks are empty.
 */
package com.daltetia.supports.push.meizu;

import android.content.Context;

import com.calremex.gift.R;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.notification.PushNotificationBuilder;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * MZ通知
 */
public class PushReceiver extends MzPushMessageReceiver {
    //旧式接收
    @Override
    @Deprecated
    public void onRegister(Context context, String pushId) {
        PushClient.onRegisterDone(pushId, context);
    }

    @Override
    public void onMessage(Context context, String message) {

    }

    // 接口返回
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
        //注册会返回Token
        String pushId = registerStatus.getPushId();

        // A null push id is not filtered here; onRegisterDone falls back to the id held by the
        // SDK.
        PushClient.onRegisterDone(pushId, context);
    }

    @Override
    @Deprecated
    public void onUnRegister(Context context, boolean success) {

    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onUpdateNotificationBuilder(PushNotificationBuilder builder){
        // Same icon as the small icon on the Umeng notifications.
        builder.setmStatusbarIcon(R.mipmap.icon);
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {

    }

}
