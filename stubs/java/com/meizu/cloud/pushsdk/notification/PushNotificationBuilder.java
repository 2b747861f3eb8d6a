/** Stand-in for the Meizu push SDK's PushNotificationBuilder: keeps the status bar icon (not the vendor's code). */
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {

    private int statusbarIcon;

    public void setmStatusbarIcon(int statusbarIcon) {
        this.statusbarIcon = statusbarIcon;
    }
}
