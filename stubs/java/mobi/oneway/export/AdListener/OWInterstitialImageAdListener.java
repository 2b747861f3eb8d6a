/** Stand-in for the ONE ad SDK's OWInterstitialImageAdListener: the same events as the interstitial's (not the vendor's code). */
package mobi.oneway.export.AdListener;

public interface OWInterstitialImageAdListener extends OWInterstitialAdListener {
}
