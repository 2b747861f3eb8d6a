/*
 * Sets up WeChat sharing from two system config values, and does nothing when no app id is
 * configured.
 */
package com.daltetia;

import com.umeng.socialize.PlatformConfig;

/**
 * Share platforms that NativeApiUmeng.doInit does not set up.
 */
public class NativeApiShare {
    public static void doInit() {
        String wxAppId = NativeApiSys.getSysConfig("cfg_share_wx_app_id");
        String wxSecret = NativeApiSys.getSysConfig("cfg_share_wx_secret");
        if (wxAppId == null) {
            return;
        }
        PlatformConfig.setWeixin(wxAppId, wxSecret);
    }
}
