/*
 * Loads and shows interstitial and full-screen video ads, building a fresh ad object for each
 * request whose listener shows it once it arrives. The promise settles on the first outcome: it is
 * rejected with NO_AD when nothing comes back, and resolved with "show" when the ad opens. Clicks
 * and completion are recorded in a response map built by boxResp, and that map is sent as an
 * evt_advert_finish event when the ad closes. The full-screen path differs only in setting video
 * options before it loads.
 */
package com.daltetia.advert.advertgdt;

import com.daltetia.advert.NativeApiAdvert;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

/**
 * One static field is shared by the interstitial and full-screen paths and holds the most recent
 * request. Each listener shows the ad it was created for.
 */
public class AdInteraction {
    /**
     * Set at each request and set back to null in onNoAD and onADClosed.
     */
    private static UnifiedInterstitialAD unifiedInterstitialAD;

    public static void showAd(final ReadableMap args, final Promise promise){
        final WritableMap resp = NativeApiAdvert.boxResp(args,AdBaseGDT.VENDOR);

        String codeId = args.getString("codeIdGdt");
        // The one-element array lets the anonymous listener reach the ad object created in this
        // same statement, since the listener is built before the assignment to any local could
        // complete.
        final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
        ad[0] = unifiedInterstitialAD = new UnifiedInterstitialAD(NativeApiAdvert.getMainActivity(), AdBaseGDT.getAppId(), codeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                ad[0].show();
            }

            @Override
            public void onNoAD(AdError adError) {
                promise.reject("NO_AD");
                unifiedInterstitialAD = null;
            }

            @Override
            public void onADOpened() {
              promise.resolve("show");
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                // The flag is written into resp before close, so the finish event sent later
                // reports that the user clicked.
                resp.putString("advert_click","1");
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                // play_finish is set on every close, so the finish event carries it along with any
                // click flag gathered while the ad was shown.
                resp.putString("play_finish","1");
                NativeApiAdvert.sendEvent("evt_advert_finish", resp);
                unifiedInterstitialAD = null;
            }

            @Override
            public void onVideoCached() {

            }
        });
        // Only loading starts here; the ad is shown later, from onADReceive.
        unifiedInterstitialAD.loadAD();
    }

    public static void showFullVideoAd(final ReadableMap args, final Promise promise) {
        final WritableMap resp = NativeApiAdvert.boxResp(args,AdBaseGDT.VENDOR);
        String codeId = args.getString("codeIdGdt");
        final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
        ad[0] = unifiedInterstitialAD = new UnifiedInterstitialAD(NativeApiAdvert.getMainActivity(), AdBaseGDT.getAppId(), codeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                ad[0].show();
            }

            @Override
            public void onNoAD(AdError adError) {
                promise.reject("NO_AD");
                unifiedInterstitialAD = null;
            }

            @Override
            public void onADOpened() {
                promise.resolve("show");
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                resp.putString("advert_click","1");
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                resp.putString("play_finish","1");
                NativeApiAdvert.sendEvent("evt_advert_finish", resp);
                unifiedInterstitialAD = null;
            }

            @Override
            public void onVideoCached() {

            }
        });
        // The video is set to play with sound under the ALWAYS autoplay policy, and these options
        // are applied before loadAD below.
        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false).setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .build();
        unifiedInterstitialAD.setVideoOption(videoOption);
        unifiedInterstitialAD.setVideoPlayPolicy(VideoOption.VideoPlayPolicy.AUTO);
        unifiedInterstitialAD.loadAD();
    }
}
