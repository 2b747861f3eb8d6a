/** Stand-in for the Sigmob (SIG) ad SDK's reward video ad: plays like SigFullVideoAd (not the vendor's code). */
package com.sigmob.windad;

public class SigRewardVideoAd extends SigFullVideoAd {
    public SigRewardVideoAd(String codeId, SigAdListener listener) {
        super(codeId, listener);
    }
}
