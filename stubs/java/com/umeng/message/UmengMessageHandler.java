/** Stand-in for the Umeng push SDK's UmengMessageHandler: the app overrides getNotification (not the vendor's code). */
package com.umeng.message;

import android.app.Notification;
import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public Notification getNotification(Context context, UMessage message) {
        return null;
    }
}
