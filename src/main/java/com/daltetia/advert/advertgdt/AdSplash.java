/*
 * Shows a splash ad inside a full-screen, non-cancelable dialog that is created once the ad has
 * been fetched. The request only fetches at first. onADLoaded then opens the dialog and hands its
 * empty layout to the ad to draw into. Dismissal or a failed fetch resolves the promise and calls
 * closeSplash, which closes the dialog, sends the finish event if the ad was presented, and clears
 * the shared static state. All three fields are static, so a new request replaces the references
 * held for an earlier one.
 */
package com.daltetia.advert.advertgdt;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltetia.advert.NativeApiAdvert;
import com.calremex.gift.R;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class AdSplash {

    /**
     * Response map for the current splash; closeSplash sets it back to null, which is why the
     * click handler checks it first.
     */
    private static WritableMap resp;
    private static SplashAD splashAD;
    private static   Dialog mSplashDialog;
    public static void showAd(final ReadableMap args, final Promise promise) {
        String codeId = args.getString("codeIdGdt");
        resp = NativeApiAdvert.boxResp(args,AdBaseGDT.VENDOR);
        splashAD = new SplashAD(NativeApiAdvert.getMainActivity(), null, AdBaseGDT.getAppId(), codeId, new SplashADListener() {
            // 清理SplashAD资源更合理，且由于onADDismissed/onNoAD回调后SplashAD就没用了所以在此进行！
            @Override
            public void onADDismissed() {
                promise.resolve(null);
                closeSplash();
                System.out.println("ADSplash:onADDismissed");
                splashAD = null;
            }

            @Override
            public void onNoAD(AdError adError) {
                promise.resolve(null);
                closeSplash();
                System.out.println("ADSplash:onNoAD");
                splashAD = null;
            }

            @Override
            public void onADPresent() {
                // play_finish marks that the ad really appeared. closeSplash sends the finish
                // event only when it is set.
                resp.putString("play_finish","1");
                if(promise != null) promise.resolve(null);
            }

            @Override
            public void onADClicked() {
                if(resp != null)  resp.putString("advert_click","1");
            }

            @Override
            public void onADExposure() {
                System.out.println("ADSplash:onADExposure");
            }

            @Override
            public void onADLoaded(long l) {
                System.out.println("ADSplash:onADLoaded");
                // The dialog and its layout are built only now, after the fetch succeeds, so
                // nothing covers the screen while the ad is loading.
                mSplashDialog = new Dialog(NativeApiAdvert.getMainActivity(), R.style.SplashScreen_Fullscreen);
                LinearLayout view =  new LinearLayout(NativeApiAdvert.getContext());
                mSplashDialog.addContentView(view,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mSplashDialog.setCancelable(false);

                if (!mSplashDialog.isShowing()) {
                    mSplashDialog.show();
                    splashAD.showAd(view);
                }
            }

            @Override
            public void onADTick(long l) {

            }
        }, 0);
        // This call only fetches; display waits for onADLoaded, which supplies the dialog's view
        // to draw into.
        splashAD.fetchAdOnly();
    }

    /**
     * Runs after dismissal or no-ad. The event is sent only if a dialog exists, onADPresent has
     * set play_finish, and a context is available. For example, a no-ad result before onADLoaded
     * has no dialog, so no event is sent. The fields are cleared in every case, so the next
     * request starts from empty state.
     */
    private static void closeSplash() {

        if(mSplashDialog!=null){
            mSplashDialog.dismiss();
            if(resp !=null && resp.hasKey("play_finish") && NativeApiAdvert.getContext() != null){
                NativeApiAdvert.sendEvent("evt_advert_finish", resp);
            }
        }

        mSplashDialog = null;
        resp = null;
    }
}
