/** Stand-in for the KCN ad SDK's OSETInsert: show posts onShow, then onClose (not the vendor's code). */
package com.kc.openset;

import android.app.Activity;

public class OSETInsert {
    private static final OSETInsert instance = new OSETInsert();

    public static OSETInsert getInstance() {
        return instance;
    }

    public void show(Activity activity, String codeId, OSETListener listener) {
        OSETSDK.getInstance().serve(codeId, listener, () -> {
            listener.onShow();
            listener.onClose();
        });
    }
}
