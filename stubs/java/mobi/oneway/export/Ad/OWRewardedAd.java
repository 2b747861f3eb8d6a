/** Stand-in for the ONE ad SDK's OWRewardedAd: plays like OWInterstitialAd (not the vendor's code). */
package mobi.oneway.export.Ad;

import android.app.Activity;

import mobi.oneway.export.AdListener.OWRewardedAdListener;

public class OWRewardedAd extends OWInterstitialAd {
    public OWRewardedAd(Activity activity, String codeId, OWRewardedAdListener listener) {
        super(activity, codeId, listener);
    }

    /** The stand-in holds nothing to release. */
    public void destory() {
    }
}
