/** Stand-in for the Umeng share SDK's PlatformConfig: keeps and prints each platform's keys (not the vendor's code). */
package com.umeng.socialize;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlatformConfig {

    /** The values last given for each platform: "QQ", "SINA" and "WEIXIN". */
    public static final Map<String, List<String>> platforms = new HashMap<>();

    public static void setQQZone(String appId, String appKey) {
        keep("QQ", appId, appKey);
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        keep("SINA", appKey, appSecret, redirectUrl);
    }

    public static void setWeixin(String appId, String appSecret) {
        keep("WEIXIN", appId, appSecret);
    }

    private static void keep(String platform, String... values) {
        platforms.put(platform, Arrays.asList(values));
        System.out.println("PlatformConfig " + platform + ": " + platforms.get(platform));
    }
}
