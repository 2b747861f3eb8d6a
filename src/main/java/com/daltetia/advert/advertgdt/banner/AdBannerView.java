/*
 * A native banner view for React Native that hosts one SDK banner as a child and loads it when
 * script passes arguments. setArgs picks or creates the banner for the given codeId and starts a
 * load. This view is also the banner's listener, and each callback only logs without reporting
 * anything to script. Because React Native does not lay out children added natively, requestLayout
 * schedules a manual measure and layout pass so the banner gets the view's size.
 */
package com.daltetia.advert.advertgdt.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.daltetia.advert.NativeApiAdvert;
import com.daltetia.advert.advertgdt.AdBaseGDT;
import com.facebook.react.bridge.ReadableMap;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

public class AdBannerView extends LinearLayout implements UnifiedBannerADListener {
    private static String TAG = "AdBannerViewGDT";
    private UnifiedBannerView bannerView ;
    private String codeId = null;
    public AdBannerView(Context context) {
        super(context);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // The pass is posted rather than run inline, so it runs on a later UI-thread turn with the
        // size React Native assigned.
        post(measureAndLayout);
    }

    // Re-measure and lay out the view manually, since React Native does not do it for natively added children
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            // EXACTLY specs at the current width and height force children into the bounds React
            // Native set, and layout then keeps the same position.
            measure(
                    MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    public void setArgs(ReadableMap args){
        // Every args update starts a new load. For example, sending codeIdGdt "a" twice reloads
        // the same banner, while then sending "b" replaces it.
        getBanner(args.getString("codeIdGdt"), (float) args.getDouble("width"), (float) args.getDouble("height")).loadAD();
    }

    /**
     * A banner is reused only for the same codeId. A different or null codeId removes and destroys
     * the old one first.
     */
    private UnifiedBannerView getBanner(String pCodeId, float pWidth, float pHeight){
        if(bannerView != null && codeId != null && codeId.equals(pCodeId)) return bannerView;
        if(bannerView !=null){
            removeView(bannerView);
            // The banner is removed from the layout before it is destroyed, so the view tree never
            // holds a destroyed banner.
            bannerView.destroy();
        }
        codeId = pCodeId;
        // This view is passed as the listener, so the banner's callbacks land in the methods
        // below.
        bannerView = new UnifiedBannerView(NativeApiAdvert.getMainActivity(), AdBaseGDT.getAppId(), pCodeId, this);

        this.addView(bannerView);

        return bannerView;
    }


    @Override
    public void onNoAD(AdError adError) {
        // A failed load is only logged here, with its code and message; script receives no error.
        String str = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        Log.i(TAG, "onNoAD:"+str);
    }

    @Override
    public void onADReceive() {
        Log.i(TAG, "onADReceive");
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.i(TAG, "onADCloseOverlay");
    }
}
