/*
 * Routes push from Umeng, plus one vendor channel picked by device brand, into the React Native
 * layer. doInit registers with Umeng and picks at most one vendor PushClient. Umeng's register
 * callback stores its token, and the vendor receivers report theirs through onPushTokenRcv. All
 * state is static and shared: the two tokens, the brand string, the logged-in user id and a
 * one-shot login callback. doLogin hands the combined token to its callback once the Umeng token
 * exists, whichever of the two comes first, and later vendor tokens reach JS as events while a
 * user is logged in.
 */
package com.daltetia.supports.push;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.daltetia.NativeApi;
import com.daltetia.NativeApiSys;
import com.ralnetix.base.supports.UtilsSystem;
import com.calremex.gift.R;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * 通知接收
 */
public class GreatPush {

    //数据
    private static String mUserId;
    /**
     * Brand string set from UtilsSystem.getSystem in doInit; it is the second segment of every
     * token string built here.
     */
    private static String deviceSys;
    private static String pushTokenUM;
    private static String pushTokenSys;
    /**
     * Held only until a combined token is delivered; doLoginCallback nulls it after a single
     * invoke.
     */
    private static Callback loginCallback;

    //推送类
    private static PushClient pushClient;

    /**
     * Without the Umeng secret config nothing is set up: no Umeng registration, no vendor client,
     * and pushClient stays null, so the other methods only touch Umeng and the main activity.
     */
    public static void doInit() {
        String pushSecret = NativeApiSys.getSysConfig("cfg_push_umeng_secret");
        if (pushSecret == null) return;//不需要推送
        //好比UM的注册，所有手机都需要，包括华为、小米手机
        doInit4Umeng();

        //分类注册
        ReactApplicationContext applicationContext = NativeApi.getApplicationContext();
        // The match is case-sensitive. Any other system string leaves pushClient null, so the
        // device gets Umeng push only.
        switch (deviceSys = UtilsSystem.getSystem(applicationContext)) {
            case "MI":
                pushClient = new com.daltetia.supports.push.mi.PushClient();
                break;
            case "OPPO":
                pushClient = new com.daltetia.supports.push.oppo.PushClient();
                break;
            case "vivo":
                pushClient = new com.daltetia.supports.push.vivo.PushClient();
                break;
            case "HW":
                pushClient = new com.daltetia.supports.push.huawei.PushClient();
                break;
            case "MEIZU":
                pushClient = new com.daltetia.supports.push.meizu.PushClient();
                break;
        }
        if (pushClient != null) {
            pushClient.doInit(applicationContext, NativeApi.getMainActivity());
        }
    }

    //友盟推送通知
    private static void doInit4Umeng() {
        final PushAgent pushAgent = PushAgent.getInstance(NativeApi.getApplicationContext());
        // Umeng registration answers asynchronously, so onSuccess may come before or after
        // doLogin; it fires the callback only if one is already waiting, otherwise doLogin fires
        // it later on seeing pushTokenUM.
        pushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i("GreatPush", "# Push Token UMeng Rcv:" + deviceToken);
                pushTokenUM = deviceToken;
                if (loginCallback != null) {
                    GreatPush.doLoginCallback();
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                // On failure pushTokenUM is left unset and no pending login callback is invoked
                // from here.
                Log.e("GreatPush", "注册失败：-------->  " + "s:" + s + ",s1:" + s1);
            }
        });


        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                super.getNotification(context, uMessage);

                //跳转回主窗口
                Intent intent = NativeApi.getIntent4Main(context);
                PendingIntent pendingIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, 0);

                //通知栏显示内容
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context.getApplicationContext());
                builder.setContentText(uMessage.text);
                builder.setContentTitle(uMessage.title);

                // Android vibration pattern: wait 0 ms, vibrate 100 ms, pause 500 ms, vibrate 100
                // ms; it is set on the builder and again on the built notification.
                long[] vibration = new long[]{0, 100, 500, 100};
                builder.setVibrate(vibration);


                //extra 中 sound_independent 为 "0" 时保留消息自带的声音
                boolean isIndependent = true;

                // A missing extra map or missing key leaves isIndependent true; only the exact
                // string "0" turns it off, so values such as "1" or "false" still clear the sound.
                if (uMessage.extra != null) {
                    try {
                        for (Map.Entry<String, String> entry : uMessage.extra.entrySet()) {
                            Object key = entry.getKey();
                            Object value = entry.getValue();
                            if ("sound_independent".equals(key)) {
                                if ("0".equals(value)) {
                                    isIndependent = false;
                                }
                            }
                        }
                    } catch (Exception e) {
                        //跳过
                        System.out.print("# Push On Notify Error:" + e.getMessage());
                        e.printStackTrace();
                    }
                }

                //处理配置声音
                System.out.println("# Push On Notify " + uMessage.text + ",independentSound:" + isIndependent);
                // Clearing sound and play_sound on the UMessage drops the sound carried by the
                // message; the builder here sets no sound of its own.
                if (isIndependent) {
                    try {
                        uMessage.sound = null;
                        uMessage.play_sound = false;
                    } catch (Exception es) {
                        es.printStackTrace();
                    }
                }
                builder.setSmallIcon(R.mipmap.icon);
                builder.setContentIntent(pendingIntent);
                Notification notification = builder.build();
                notification.vibrate = vibration;
                // Auto-cancel removes the notification once the user taps it and the main-activity
                // intent fires.
                notification.flags |= Notification.FLAG_AUTO_CANCEL;

                return notification;
            }
        };
        pushAgent.setMessageHandler(messageHandler);
    }

    public static void onActivityStart(Activity activity) {
        if (pushClient != null) {
            pushClient.onActivityStart(activity);
        }
        // Umeng's onAppStart runs on every activity start, whatever the brand.
        PushAgent.getInstance(activity).onAppStart();
    }

    /**
     * Renames the fields for JS: appId becomes account, deviceId alias, command topic and username
     * srcKey, then emits evt_im_push_rcv.
     */
    public static void onMessageRcv(String appId, String deviceId, String command, String msg, String username) {
        WritableMap params = Arguments.createMap();
        params.putString("account", appId);
        params.putString("alias", deviceId);
        params.putString("topic", command);
        params.putString("srcKey", username);
        params.putString("message", msg);
        System.out.print("onMessageRcv" + appId + "," + username + msg);
        NativeApi.sendEvent("evt_im_push_rcv", params);
    }

    public static void onPushTokenRcv(String xToken) {
        System.out.println("# Push Token Sys Rcv:" + deviceSys + "," + xToken);
        pushTokenSys = xToken;
        // The vendor token is kept even with no user, so a later doLogin can include it; the event
        // goes out only while someone is logged in.
        if (mUserId == null) return;
        WritableMap params = Arguments.createMap();
        // Unlike doLoginCallback this always has four segments, e.g. UM*HW*abc*xyz; a Umeng token
        // not yet received is concatenated as the text null.
        String token = "UM*" + deviceSys + "*" + pushTokenUM + "*" + pushTokenSys;
        params.putString("token", token);
        params.putString("userId", mUserId);
        System.out.println("# Push Token Send:" + mUserId + "," + token);
        NativeApi.sendEvent("evt_im_push_token_sys", params);
    }

    //组装并回调
    private static synchronized void doLoginCallback() {
        //没有提供回调
        if (loginCallback == null) return;
        String token = "UM*" + deviceSys + "*" + pushTokenUM;
        // The vendor segment appears only once a vendor token has arrived, e.g. UM*OPPO*abc before
        // it and UM*OPPO*abc*xyz after.
        if (pushTokenSys != null) {
            token += "*" + pushTokenSys;
        }
        System.out.println("# Push Token Send:" + token);
        loginCallback.invoke(token);
        // Clearing makes the callback one-shot; synchronized keeps two concurrent callers from
        // both invoking it.
        loginCallback = null;//删除
    }

    //登录成功给通知处
    public static void doLogin(String userId, Callback callback) {
        // The user id is recorded before the token check, so onPushTokenRcv starts emitting events
        // for this user at once.
        mUserId = userId;
        loginCallback = callback;
        // If the Umeng token is still missing, the callback waits for Umeng's onSuccess to invoke
        // it.
        if (pushTokenUM != null) {
            doLoginCallback();
        }
    }

    public static void doLogout(String userId) {
        //保证不同UserId下消息不会一起发送过去
        if (userId.equals(mUserId)) {
            mUserId = null;
        }
        loginCallback = null;
    }

    //删除通知栏
    public static void clearNotification() {
        if (pushClient != null) {
            pushClient.clearNotification();
        }
        // cancelNotification on the main activity runs whether or not a vendor client exists.
        NativeApi.getMainActivity().cancelNotification();
    }

}
