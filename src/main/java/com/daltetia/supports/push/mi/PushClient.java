/*
 * Registers the app with Xiaomi push using the id and key read from NativeApiSys system config,
 * and routes the Xiaomi SDK log output to Logcat under TAG. doInit stores the context that
 * shouldInit and clearNotification rely on, so it has to run first. When a token arrives through
 * onRegisterDone, it is reported to NotifManager and broadcast, then handed to GreatPush.
 */
package com.daltetia.supports.push.mi;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.daltetia.NativeApiSys;
import com.daltetia.supports.push.GreatPush;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

import org.android.agoo.control.NotifManager;

public class PushClient implements com.daltetia.supports.push.PushClient {

    private static final String TAG = "com.igreat.mi.push";

    /**
     * Set by doInit and null until then; clearNotification reads it.
     */
    private Context context;

    public void doInit(Context context, Activity activity) {
        this.context = context;

        String miPushId = NativeApiSys.getSysConfig("cfg_push_mi_app_id");
        String miPushKey = NativeApiSys.getSysConfig("cfg_push_mi_app_key");
        // Only the id is checked, so a missing key is still passed on; a missing id also skips the
        // logger setup below.
        if (miPushId == null) return;

        // Registration happens only in the main process, but the logger is installed in every
        // process that reaches here.
        if (shouldInit()) MiPushClient.registerPush(context, miPushId, miPushKey);
        Logger.setLogger(context, new LoggerInterface() {
            @Override
            public void setTag(String tag) { }

            @Override
            public void log(String content, Throwable t) { Log.d(TAG, content, t);}

            @Override
            public void log(String content) { Log.d(TAG, content);}
        });
    }

    @Override
    public void onActivityStart(Activity activity) { }

    /** 注册完毕的回调 */
    static void onRegisterDone(String token, Context context) {
        // Reporting comes first; an empty token skips the report but is still passed to GreatPush.
        reportThirdPushToken2Umeng(context, token);
        GreatPush.onPushTokenRcv(token);
    }

    /**
     * True only when this pid runs under a process named exactly the package name, e.g. "com.x"
     * matches but "com.x:push" does not.
     */
    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = context.getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void clearNotification() {
        MiPushClient.clearNotification(context);
    }

    /**
     * Failures are printed and swallowed, so onRegisterDone still goes on to notify GreatPush.
     */
    private static void reportThirdPushToken2Umeng(Context context, String token) {
        if (!TextUtils.isEmpty(token)) {
            try {
                NotifManager notifManager = new NotifManager();
                notifManager.init(context);
                notifManager.reportThirdPushToken(token, "MI_TOKEN");

                // The same token is also sent as a broadcast with this action and the extra
                // "token".
                Intent intent = new Intent("com.taobao.android.mipush.token");
                intent.putExtra("token", token);
                context.sendBroadcast(intent);
                System.out.println("# Push Token Report2UM Finish");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
