/** Stand-in for the ONE ad SDK's OWRewardedAdListener: the same events as the interstitial's (not the vendor's code). */
package mobi.oneway.export.AdListener;

public interface OWRewardedAdListener extends OWInterstitialAdListener {
}
