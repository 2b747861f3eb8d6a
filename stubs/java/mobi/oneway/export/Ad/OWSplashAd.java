/**
 * Stand-in for the ONE ad SDK's OWSplashAd: show puts a placeholder in the container and posts
 * onAdShow, then onAdFinish (not the vendor's code).
 */
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.view.ViewGroup;

import mobi.oneway.export.AdListener.OWSplashAdListener;

public class OWSplashAd {
    private final String codeId;

    public OWSplashAd(String codeId) {
        this.codeId = codeId;
    }

    public void show(Activity activity, ViewGroup container, OWSplashAdListener listener) {
        OnewaySdk.serve(codeId, listener::onAdError, () -> {
            OnewaySdk.place(container);
            listener.onAdShow();
            listener.onAdFinish();
        });
    }
}
