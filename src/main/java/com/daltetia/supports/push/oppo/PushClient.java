/*
 * Registers with OPPO push when an app id is configured and the device supports it. The callback
 * hands a successful register ID to NotifManager and then GreatPush, and re-requests registration
 * after a failure. Other callback results are only printed to stdout or ignored. clearNotification
 * swallows any exception, and showResult is the single output path for status messages.
 */
package com.daltetia.supports.push.oppo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daltetia.NativeApiSys;
import com.daltetia.supports.push.GreatPush;
import com.coloros.mcssdk.PushManager;
import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;

import java.util.Arrays;
import java.util.List;

import org.android.agoo.control.NotifManager;

public class PushClient implements com.daltetia.supports.push.PushClient {

    /**
     * Counts re-registration requests; it is never reset, so this object retries at most three
     * times in its life.
     */
    private int retryTimes = 0;

    @Override
    public void doInit(final Context context, Activity activity) {
        String oppoAppId = NativeApiSys.getSysConfig("cfg_push_oppo_app_id");
        String oppoAppKey = NativeApiSys.getSysConfig("cfg_push_oppo_app_key");

        // Only the id is checked; a null key is still passed to register.
        if (oppoAppId == null) return;
        if (!PushManager.isSupportPush(context)) return;

        PushCallback pushCallback = new PushCallback() {
            @Override
            public void onRegister(int responseCode, String registerID) {
                // Code 0 means success with registerID as the token; on failure registerID is
                // printed as the message.
                if (responseCode == 0) {
                    /** 注册成功 */
                    if (!TextUtils.isEmpty(registerID)) {
                        reportThirdPushToken2Umeng(context, registerID);
                        GreatPush.onPushTokenRcv(registerID);
                    }
                } else {
                    /** 注册失败 */
                    showResult("注册失败", "code=" + responseCode + ",msg=" + registerID);
                    // Example: failures with retryTimes at 0, 1 and 2 each trigger a retry,
                    // leaving it at 3; a fourth failure is only printed, so there are four
                    // attempts in all.
                    if (retryTimes < 3) {
                        retryTimes++;
                        // Re-requests registration on the singleton already registered with
                        // pushCallback.
                        PushManager.getInstance().getRegister();
                    }
                }
            }
            @Override
            public void onUnRegister(int responseCode) {
                // Unregister results are only printed.
                if (responseCode == 0) {
                    showResult("注销成功", "code=" + responseCode);
                } else {
                    showResult("注销失败", "code=" + responseCode);
                }
            }
            @Override
            public void onGetPushStatus(int responseCode, int status) {}
            @Override
            public void onGetNotificationStatus(int responseCode, int status) {   }
            @Override
            public void onSetPushTime(int responseCode, String s) {  }
            @Override
            public void onGetAliases(int code, List<SubscribeResult> result) {

            }
            @Override
            public void onSetAliases(int code, List<SubscribeResult> result) {
                // On success the subscribe results are printed via Arrays.toString.
                if (code == 0) {
                    showResult("设置别名成功", "code=" + code + ",msg=" + Arrays.toString(result.toArray()));
                } else {
                    showResult("设置别名失败", "code=" + code);
                }
            }
            @Override
            public void onUnsetAliases(int code, List<SubscribeResult> result) {

            }
            @Override
            public void onSetUserAccounts(int code, List<SubscribeResult> result) {

            }
            @Override
            public void onGetUserAccounts(int code, List<SubscribeResult> result) {

            }
            @Override
            public void onUnsetUserAccounts(int code, List<SubscribeResult> result) {

            }
            @Override
            public void onGetTags(int code, List<SubscribeResult> result) {

            }
            @Override
            public void onSetTags(int code, List<SubscribeResult> result) {

            }
            @Override
            public void onUnsetTags(int code, List<SubscribeResult> result) {

            }
        };
        // All registration outcomes come back through pushCallback above.
        PushManager.getInstance().register(context, oppoAppId, oppoAppKey, pushCallback);
    }

    @Override
    public void onActivityStart(Activity activity) { }

    @Override
    public void clearNotification() {
        // Any exception from clearing is ignored so it never reaches the caller.
        try {
            PushManager.getInstance().clearNotificationType();
        } catch (Exception e) {
            /** 忽略异常 */
        }
    }

    /**
     * A null title prints as "null".
     */
    private void showResult(@Nullable String title, @NonNull String content) {
        System.out.println(title + ":" + content);
    }

    /**
     * An instance method here, unlike the static reporters of the other clients; failures are
     * printed and swallowed.
     */
    private void reportThirdPushToken2Umeng(Context context, String token) {
        if (!TextUtils.isEmpty(token)) {
            try {
                NotifManager notifManager = new NotifManager();
                notifManager.init(context);
                notifManager.reportThirdPushToken(token, "OPPO_TOKEN", false);
                System.out.println("# Push Token Report2UM Finish:" + token);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
