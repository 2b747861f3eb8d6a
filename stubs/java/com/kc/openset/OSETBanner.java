/** Stand-in for the KCN ad SDK's OSETBanner: show puts a placeholder in the container and posts onShow (not the vendor's code). */
package com.kc.openset;

import android.app.Activity;
import android.view.ViewGroup;

public class OSETBanner {
    private static final OSETBanner instance = new OSETBanner();

    public static OSETBanner getInstance() {
        return instance;
    }

    public void show(Activity activity, String codeId, ViewGroup container, OSETListener listener) {
        OSETSDK.getInstance().serve(codeId, listener, () -> {
            OSETSDK.place(container);
            listener.onShow();
        });
    }
}
