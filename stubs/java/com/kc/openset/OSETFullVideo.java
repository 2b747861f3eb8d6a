/** Stand-in for the KCN ad SDK's OSETFullVideo: show posts onLoad, onShow, onVideoEnd, then onClose (not the vendor's code). */
package com.kc.openset;

import android.app.Activity;

public class OSETFullVideo {
    private static final OSETFullVideo instance = new OSETFullVideo();

    public static OSETFullVideo getInstance() {
        return instance;
    }

    public void show(Activity activity, String codeId, OSETVideoListener listener) {
        OSETSDK.getInstance().playVideo(codeId, listener);
    }
}
