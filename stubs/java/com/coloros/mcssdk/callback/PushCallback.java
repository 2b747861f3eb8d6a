/** Stand-in for the OPPO push SDK's PushCallback (not the vendor's code). */
package com.coloros.mcssdk.callback;

import com.coloros.mcssdk.mode.SubscribeResult;

import java.util.List;

public interface PushCallback {

    void onRegister(int responseCode, String registerID);

    void onUnRegister(int responseCode);

    void onGetPushStatus(int responseCode, int status);

    void onGetNotificationStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetAliases(int code, List<SubscribeResult> result);

    void onSetAliases(int code, List<SubscribeResult> result);

    void onUnsetAliases(int code, List<SubscribeResult> result);

    void onSetUserAccounts(int code, List<SubscribeResult> result);

    void onGetUserAccounts(int code, List<SubscribeResult> result);

    void onUnsetUserAccounts(int code, List<SubscribeResult> result);

    void onGetTags(int code, List<SubscribeResult> result);

    void onSetTags(int code, List<SubscribeResult> result);

    void onUnsetTags(int code, List<SubscribeResult> result);
}
