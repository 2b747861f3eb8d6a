/** Stand-in for the Umeng push SDK's NotifManager: keeps and prints the reported third-party token (not the vendor's code). */
package org.android.agoo.control;

import android.content.Context;

/**
 * Each reportThirdPushToken overload ignores its extra arguments and keeps only the latest token
 * and type.
 */
public class NotifManager {

    public static String reportedToken;
    public static String reportedType;

    public void init(Context context) {
        System.out.println("NotifManager.init " + context.getPackageName());
    }

    public void reportThirdPushToken(String token, String type) {
        report(token, type);
    }

    public void reportThirdPushToken(String token, String type, boolean toReport) {
        report(token, type);
    }

    public void reportThirdPushToken(String token, String type, String version, boolean toReport) {
        report(token, type);
    }

    private static void report(String token, String type) {
        reportedToken = token;
        reportedType = type;
        System.out.println("NotifManager.reportThirdPushToken " + type + ": " + token);
    }
}
