/**
 * Stand-in for the CSJ ad SDK's TTAdSdk: init keeps the app id that every later ad request needs
 * (not the vendor's code).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTAdSdk {
    /** The interaction type that the stand-in's ads report: a plain ad, not a download (4). */
    static final int INTERACTION_TYPE = 2;

    private static String appId;
    private static final TTAdManager adManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }

    /** Why a request for this code id is refused, or null when the app id and the code id are both there. */
    static String refusal(String codeId) {
        return appId == null || appId.isEmpty() ? "no app id: TTAdSdk.init was not given one"
                : codeId == null || codeId.isEmpty() ? "no code id in the AdSlot" : null;
    }

    /** The ad itself: a blue block that fills its parent. */
    static View placeholder(Context context) {
        View view = new View(context);
        view.setBackgroundColor(0xFF1E88E5);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
