/** Stand-in for the Sigmob (SIG) ad SDK's full-screen video ad: show plays it (see SigAd) (not the vendor's code). */
package com.sigmob.windad;

import android.app.Activity;

public class SigFullVideoAd extends SigAd {
    public SigFullVideoAd(String codeId, SigAdListener listener) {
        super(codeId, listener);
    }

    public void show(Activity activity) {
        play(null);
    }
}
