/** Stand-in for the Sigmob (SIG) ad SDK's ad listener, shaped only by the app's calls (not the vendor's code). */
package com.sigmob.windad;

public interface SigAdListener {
    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onAdFinish();

    void onAdClose();

    void onAdError(int code, String message);
}
