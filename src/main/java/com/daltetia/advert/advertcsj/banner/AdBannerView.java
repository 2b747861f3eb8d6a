package com.daltetia.advert.advertcsj.banner;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.daltetia.advert.advertcsj.AdBaseCSJ;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;

/**
 * Banner container placed by React Native. It takes the KCN banner view's layout handling, and the
 * rendered express ad is added to it. The listener methods only log, and no ad event reaches JS.
 */
public class AdBannerView extends com.daltetia.advert.advertkcn.banner.AdBannerView implements TTNativeExpressAd.AdInteractionListener {
    private static String TAG = "AdBannerViewCSJ";
    private TTNativeExpressAd ad;
    private String codeId = null;

    public AdBannerView(Context context) {
        super(context);
    }

    /**
     * The current ad is rendered again for the same codeId. A different codeId removes and
     * destroys the old ad first, then loads one ad of the given size.
     */
    @Override
    public void setArgs(ReadableMap args) {
        String pCodeId = args.getString("codeId");
        if (ad != null && codeId.equals(pCodeId)) {
            ad.render();
            return;
        }
        if (ad != null) {
            removeAllViews();
            ad.destroy();
            ad = null;
        }
        codeId = pCodeId;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(pCodeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize((float) args.getDouble("width"), (float) args.getDouble("height"))
                .build();
        loadAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "onError:" + code + "," + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                ad = ads.get(0);
                ad.setExpressInteractionListener(AdBannerView.this);
                ad.render();
            }
        });
    }

    /**
     * The feed view loads a feed ad here instead.
     */
    protected void loadAd(AdSlot adSlot, TTAdNative.NativeExpressAdListener listener) {
        AdBaseCSJ.mTTAdNative.loadBannerExpressAd(adSlot, listener);
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        Log.i(TAG, "onRenderSuccess");
        // A second render of the same ad replaces its view.
        removeAllViews();
        addView(view);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        Log.i(TAG, "onRenderFail:" + code + "," + msg);
    }

    @Override
    public void onAdShow(View view, int type) {
        Log.i(TAG, "onAdShow");
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.i(TAG, "onAdClicked");
    }

    @Override
    public void onAdDismiss() {
        Log.i(TAG, "onAdDismiss");
    }
}
