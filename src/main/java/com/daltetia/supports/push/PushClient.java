/*
 * Contract for one brand's push channel: set up once, told of each activity start, asked to clear
 * notifications.
 */
package com.daltetia.supports.push;

import android.app.Activity;
import android.content.Context;

/**
 * 增加推送接口
 */
public interface PushClient {

    void doInit(Context applicationContext, Activity activity);

    void onActivityStart(Activity activity);

    void clearNotification();
}
