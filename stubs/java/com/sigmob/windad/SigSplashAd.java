/** Stand-in for the Sigmob (SIG) ad SDK's splash ad: show plays it in the container (see SigAd) (not the vendor's code). */
package com.sigmob.windad;

import android.view.ViewGroup;

public class SigSplashAd extends SigAd {
    public SigSplashAd(String codeId, SigAdListener listener) {
        super(codeId, listener);
    }

    public void show(ViewGroup container) {
        play(container);
    }
}
