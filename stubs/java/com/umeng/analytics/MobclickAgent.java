/** Stand-in for the Umeng analytics SDK's MobclickAgent: keeps and prints each event (not the vendor's code). */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

    /** Each event as "name", "name {attributes}" or "name {attributes} value", in call order. */
    public static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        keep(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        keep(eventId + " " + map);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
        keep(eventId + " " + map + " " + du);
    }

    private static void keep(String event) {
        events.add(event);
        System.out.println("MobclickAgent event: " + event);
    }
}
