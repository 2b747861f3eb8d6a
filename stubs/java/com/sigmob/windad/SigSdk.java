/**
 * Stand-in for the Sigmob (SIG) ad SDK's entry point, shaped only by the app's calls: init keeps
 * the app id that every ad needs (not the vendor's code).
 */
package com.sigmob.windad;

import android.content.Context;

public class SigSdk {
    static String appId;

    public static void init(Context context, String appId) {
        SigSdk.appId = appId;
    }
}
