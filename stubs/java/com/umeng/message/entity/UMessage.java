/** Stand-in for the Umeng push SDK's UMessage: the fields the app reads and writes (not the vendor's code). */
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMessage {

    public String title;
    public String text;
    public Map<String, String> extra;
    public String sound;
    public boolean play_sound;

    /** Reads "title", "text" and the "extra" object (extra stays null without it). */
    public UMessage(JSONObject json) {
        title = json.optString("title", null);
        text = json.optString("text", null);
        JSONObject extraJson = json.optJSONObject("extra");
        if (extraJson != null) {
            extra = new HashMap<>();
            Iterator<String> keys = extraJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extra.put(key, extraJson.optString(key));
            }
        }
    }
}
