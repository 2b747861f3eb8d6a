/** Stand-in for the ONE ad SDK's OWInterstitialImageAd: plays like OWInterstitialAd (not the vendor's code). */
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWInterstitialImageAdListener;

public class OWInterstitialImageAd extends OWInterstitialAd {
    public OWInterstitialImageAd(Activity activity, String codeId, OWInterstitialImageAdListener listener) {
        super(activity, codeId, listener);
    }
}
