/**
 * Stand-in for the ONE ad SDK's OWInterstitialAd: loadAd posts onAdReady; show posts onAdShow,
 * onAdFinish, then onAdClose (not the vendor's code).
 */
package mobi.oneway.export.Ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import mobi.oneway.export.AdListener.OWInterstitialAdListener;
import mobi.oneway.export.enums.OnewayAdCloseType;

public class OWInterstitialAd {
    private final String codeId;
    private final OWInterstitialAdListener listener;

    public OWInterstitialAd(Activity activity, String codeId, OWInterstitialAdListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAd() {
        OnewaySdk.serve(codeId, listener::onSdkError, listener::onAdReady);
    }

    public void show(Activity activity, String tag) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(tag);
            listener.onAdFinish(tag, OnewayAdCloseType.COMPLETED, codeId);
            listener.onAdClose(tag, OnewayAdCloseType.COMPLETED);
        });
    }
}
