package com.calremex.gift;

import android.app.NotificationManager;
import android.content.Context;

import com.daltetia.supports.push.GreatPush;
import com.facebook.react.ReactActivity;
import com.ralnetix.base.supports.UtilsSystem;

/**
 * The launcher activity that hosts the React Native views.
 */
public class MainActivity extends ReactActivity {
    @Override
    protected String getMainComponentName() {
        return "gift";
    }

    @Override
    protected void onStart() {
        super.onStart();
        GreatPush.onActivityStart(this);
    }

    /** One of UtilsSystem's SYS_ values, or the maker's name. */
    public String getDeviceSys() {
        return UtilsSystem.getSystem(this);
    }

    /** Clears the notifications the app has posted. */
    public void cancelNotification() {
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
