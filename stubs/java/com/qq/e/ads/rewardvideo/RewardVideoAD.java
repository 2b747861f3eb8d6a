/**
 * Stand-in for the GDT ad SDK's RewardVideoAD: loadAD posts onADLoad and onVideoCached (onError
 * without an app id or code id); showAD posts onADShow, onADExpose, onVideoComplete, onReward, then
 * onADClose (not the vendor's code).
 */
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final String appId;
    private final String codeId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String appId, String codeId, RewardVideoADListener listener, boolean volumeOn) {
        this.appId = appId;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAD() {
        AdError.load(appId, codeId, listener::onError, () -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            listener.onReward();
            listener.onADClose();
        });
    }
}
