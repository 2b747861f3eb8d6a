/*
 * Carries one ad request across vendor SDK callbacks: the vendor name, the JS args, the promise
 * and a response map. onShow resolves the promise and onError rejects it. onClick and onSkip add
 * flags to the response map, and onClose adds play_finish and sends the map as the
 * evt_advert_finish event. show runs a vendor's AdvertInterface with this bean on the UI thread.
 */
package com.daltetia.advert;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

public class AdvertBean {
    private String vendor;
    /**
     * Accumulates flags across callbacks until onClose sends it.
     */
    private WritableMap resp;
    private Promise promise;
    /**
     * Used only in log lines.
     */
    private String advertKey;
    private ReadableMap args;

    /**
     * Implemented by vendor display code; receives the bean so it can report callbacks and read
     * getCodeId.
     */
    public interface AdvertInterface {
        public void showAd(AdvertBean bean);
    }

    public AdvertBean(String vendor, ReadableMap args, Promise promise) {
        // These fields and defaults match NativeApiAdvert.boxResp: key "", userId "0", refId
        // "undefined", and vendor falling back to the constructor argument.
        WritableMap map = Arguments.createMap();
        map.putString("key", NativeApiAdvert.getStringWithArgs(args, "key", ""));
        map.putString("userId", NativeApiAdvert.getStringWithArgs(args, "userId", "0"));
        map.putString("refId", NativeApiAdvert.getStringWithArgs(args, "refId", "undefined"));
        map.putString("vendor", NativeApiAdvert.getStringWithArgs(args, "vendor", vendor));

        this.vendor = vendor;
        this.resp = map;
        this.promise = promise;
        // Defaults to "undefined_key", unlike the "" used for the response map's key.
        this.advertKey = NativeApiAdvert.getStringWithArgs(args, "key", "undefined_key");
        this.args = args;
    }

    private void log(String message) {
        System.out.println("AdvertBean:" + this.advertKey + "," + this.vendor + "," + message);
    }

    public void onReady() {
        log("ready");
    }

    public void onShow() {
        // Resolves when the ad appears, not when it closes. JavaScript learns of the close only
        // through the evt_advert_finish event.
        promise.resolve(null);
        log("show");
    }

    public void onError(String message) {
        log("Error:" + message);
        promise.reject(message);
    }

    public void onClick() {
        log("click");
        this.resp.putString("advert_click", "1");
    }

    public void onFinish() {
        log("finish");
    }

    public void onClose() {
        log("close");
        this.resp.putString("play_finish", "1");
        // Sends every flag set so far; after a click and a close, the map holds advert_click "1"
        // and play_finish "1".
        NativeApiAdvert.sendEvent("evt_advert_finish", this.resp);
    }

    public void onSkip() {
        log("skip");
        this.resp.putString("skip", "1");
    }

    public String getCodeId() {
        // Uses the last underscore-separated part of the vendor: "reward_csj" gives "codeId", and
        // "reward_gdt" gives "codeIdGdt". A vendor with no underscore uses the whole string.
        String[] vs = this.vendor.split("_");
        String key = vs[vs.length - 1];
        String codeIdKey = "csj".equals(key) ? "codeId" : ("codeId" + key.toUpperCase().substring(0, 1) + key.toLowerCase().substring(1));
        String codeId = this.args.getString(codeIdKey);
        log(codeIdKey + ":" + codeId);
        return codeId;
    }

    public Activity getActivity() {
        return NativeApiAdvert.getMainActivity();
    }

    public void show(AdvertInterface advertInterface) {
        AdvertBean bean = this;
        // The vendor's showAd runs on the UI thread, since ad views and dialogs are created there.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                advertInterface.showAd(bean);
            }
        });
    }
}
