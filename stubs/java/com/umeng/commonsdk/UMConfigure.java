/** Stand-in for the Umeng common SDK's UMConfigure: keeps and prints what init is given (not the vendor's code). */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static String appKey;
    public static String channel;
    public static int deviceType;
    public static String pushSecret;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
        UMConfigure.pushSecret = pushSecret;
        System.out.println("UMConfigure.init appKey=" + appKey + " channel=" + channel
                + " deviceType=" + deviceType + " pushSecret=" + pushSecret);
    }
}
