/*
 * Checks that the app starts as configured: the application class, a resumed main activity, the
 * package in the React instance, the four native modules and the four view managers. It also
 * checks that each manifest activity under com.activity.Gift2Page starts without finishing.
 */
package com.calremex.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import androidx.lifecycle.Lifecycle;

import com.MainPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class StartTest extends AppTest {
    @Test
    public void appStartsWithItsModulesViewManagersAndScreens() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertEquals(Lifecycle.State.RESUMED, main.get().getLifecycle().getCurrentState());
        assertTrue(((ReactApplication) RuntimeEnvironment.getApplication()).getReactNativeHost()
                .getReactInstanceManager().getPackages().stream().anyMatch(p -> p instanceof MainPackage));
        // Sorted because modules is a HashMap with no fixed order.
        assertEquals(List.of("NativeApiAdvert", "NativeApiSqlite", "NativeApiSys", "NativeApiUmeng"),
                modules.keySet().stream().sorted().toList());
        List<String> views = new ArrayList<>();
        for (ViewManager manager : new MainPackage().createViewManagers(context)) views.add(manager.getName());
        // View managers are compared in the order the package creates them.
        assertEquals(List.of("NativeAdBannerGDT", "NativeAdBannerKCN", "NativeAdBannerCSJ", "NativeAdFeedCSJ"), views);

        int screens = 0;
        for (ActivityInfo info : main.get().getPackageManager().getPackageInfo(main.get().getPackageName(),
                PackageManager.GET_ACTIVITIES).activities) {
            // Only these screens are built, each through setup, and the count must come to 41.
            if (!info.name.startsWith("com.activity.Gift2Page")) continue;
            Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            assertTrue(info.name, !screen.isFinishing());
            screens++;
        }
        assertEquals(41, screens);
    }
}
