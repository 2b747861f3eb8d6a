/*
 * Wraps a full-screen, non-cancelable dialog holding an empty LinearLayout that ad code fills
 * through getContainer. Callers show it, add the ad views, and later dismiss it. Dismiss drops the
 * dialog reference, so a second dismiss returns early.
 */
package com.daltetia.advert;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calremex.gift.R;

public class AdvertSplashView {
    private Dialog mSplashDialog;
    private ViewGroup viewGroup;

    public AdvertSplashView() {
        mSplashDialog = new Dialog(NativeApiAdvert.getMainActivity(), R.style.SplashScreen_Fullscreen);
        viewGroup = new LinearLayout(NativeApiAdvert.getContext());
        mSplashDialog.addContentView(viewGroup, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Non-cancelable, so the back button cannot close the splash while the ad runs.
        mSplashDialog.setCancelable(false);
    }

    public void show() {
        mSplashDialog.show();
    }

    public ViewGroup getContainer() {
        return viewGroup;
    }

    public void dismiss() {
        if (mSplashDialog == null) {
            return;
        }
        mSplashDialog.dismiss();
        mSplashDialog = null;
    }
}
