/** Stand-in for the KCN ad SDK's OSETSplash: show puts a placeholder in the container and posts onShow, then onClose (not the vendor's code). */
package com.kc.openset;

import android.app.Activity;
import android.view.ViewGroup;

public class OSETSplash {
    private static final OSETSplash instance = new OSETSplash();

    public static OSETSplash getInstance() {
        return instance;
    }

    public void show(Activity activity, ViewGroup container, String codeId, OSETListener listener) {
        OSETSDK.getInstance().serve(codeId, listener, () -> {
            OSETSDK.place(container);
            listener.onShow();
            listener.onClose();
        });
    }
}
