/** Stand-in for the Meizu push SDK's MzSystemUtils: tells a Meizu phone by its maker or brand (not the vendor's code). */
package com.meizu.cloud.pushsdk.util;

import android.os.Build;

public class MzSystemUtils {

    public static boolean isBrandMeizu() {
        return "meizu".equalsIgnoreCase(Build.MANUFACTURER) || "meizu".equalsIgnoreCase(Build.BRAND);
    }
}
