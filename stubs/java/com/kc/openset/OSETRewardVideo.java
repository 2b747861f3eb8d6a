/** Stand-in for the KCN ad SDK's OSETRewardVideo: show posts onLoad, onShow, onVideoEnd, then onClose (not the vendor's code). */
package com.kc.openset;

import android.app.Activity;

public class OSETRewardVideo {
    private static final OSETRewardVideo instance = new OSETRewardVideo();

    public static OSETRewardVideo getInstance() {
        return instance;
    }

    public void show(Activity activity, String codeId, OSETVideoListener listener) {
        OSETSDK.getInstance().playVideo(codeId, listener);
    }
}
