/*
 * Banner container for React Native. Each new args value clears the view and asks the vendor SDK
 * to fill it with a banner for the given code id. The requestLayout override posts its own measure
 * and layout pass, so children added after React Native's layout pass are measured and placed at
 * the view's current size.
 */
package com.daltetia.advert.advertkcn.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.daltetia.NativeApi;
import com.daltetia.advert.advertkcn.AdBaseKCN;
import com.facebook.react.bridge.ReadableMap;
import com.kc.openset.OSETBanner;
import com.kc.openset.OSETListener;

public class AdBannerView extends LinearLayout {

    public AdBannerView(Context context) {
        super(context);
    }

    public AdBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Re-measures with EXACTLY specs equal to the current width and height, then lays out at the
     * current bounds, so the view keeps its size and only its children are placed again.
     */
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            AdBannerView.this.measure(
                    MeasureSpec.makeMeasureSpec(
                            AdBannerView.this.getWidth(),
                            MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(
                            AdBannerView.this.getHeight(),
                            MeasureSpec.EXACTLY));
            AdBannerView.this.layout(
                    AdBannerView.this.getLeft(),
                    AdBannerView.this.getTop(),
                    AdBannerView.this.getRight(),
                    AdBannerView.this.getBottom());
        }
    };

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Posted rather than run directly, so the pass runs later from the view's message queue
        // instead of inside the layout request itself.
        post(measureAndLayout);
    }

    /**
     * 每次都会重建广告
     */
    public void setArgs(ReadableMap args) {
        AdBaseKCN.keepInit();
        String codeId = args.getString("codeIdKcn");//KCN传这个Id
        System.out.println("AdBannerViewKcn:" + codeId);
        // Old children are removed before each show, so repeated args values do not stack banners
        // in the view.
        this.removeAllViews();
        // Banner events are only logged; nothing is reported to the JavaScript side, and click and
        // close do nothing.
        OSETBanner.getInstance().show(NativeApi.getMainActivity(), codeId, this, new OSETListener() {
            @Override
            public void onShow() {
                System.out.println("KCN BannerShow");
            }

            @Override
            public void onError(String code, String msg) {
                System.out.println("onError:" + code + "," + msg);
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }
        });
    }
}
