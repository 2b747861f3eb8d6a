/*
 * Robolectric tests for the advert bridge. Each test resets the five vendors' static state and
 * runs system init with an app id for every vendor. Tests then call NativeApiAdvert's show methods
 * by reflection and check both the promise reply and the evt_advert_finish events sent to JS.
 * Other tests cover argument defaults, re-initialising with new app ids, the advert view managers
 * fed through their args prop, and the older CSJ module driven through a mocked vendor SDK.
 */
package com.calremex.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.MainPackage;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.daltetia.NativeApiSys;
import com.daltetia.advert.AdvertBean;
import com.daltetia.advert.NativeApiAdvert;
import com.daltetia.advert.advertcsj.AdBaseCSJ;
import com.daltetia.advert.advertgdt.AdBaseGDT;
import com.daltetia.advert.advertkcn.AdBaseKCN;
import com.daltetia.advert.advertone.AdBaseOne;
import com.daltetia.advert.advertsig.AdBaseSIG;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.sigmob.windad.SigSdk;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.oneway.export.Ad.OnewaySdk;

/** Jobs 9 and 10: adverts of every vendor, and the advert views. */
public class AdvertTest extends AppTest {
    /**
     * Each row pairs the suffix of a NativeApiAdvert show method, such as RewardVideoCSJ, with the
     * args key that vendor's AdvertBean reads its code id from.
     */
    private static final String[][] VENDORS = {{"CSJ", "codeId"}, {"GDT", "codeIdGdt"}, {"KCN", "codeIdKcn"}, {"ONE", "codeIdOne"}, {"SIG", "codeIdSig"}};

    @Before
    public void startAdverts() throws Exception {
        resetStatics(AdBaseCSJ.class, AdBaseGDT.class, AdBaseKCN.class, AdBaseOne.class, AdBaseSIG.class,
                TTAdSdk.class, OnewaySdk.class, SigSdk.class);
        NativeApiSys.doSystemInit(map("cfg_advert_app_id_csj", "csj", "cfg_advert_app_id_gdt", "gdt",
                "cfg_advert_app_id_kcn", "kcn", "cfg_advert_app_id_one", "one", "cfg_advert_app_id_sig", "sig"), promise());
        replies.clear();
    }

    /**
     * The method name is built from kind and vendor, so show("FullVideo", "GDT", args) calls the
     * static showFullVideoGDT. Idling afterwards lets callbacks posted to the main looper run
     * before the caller asserts.
     */
    private void show(String kind, String vendor, ReadableMap args) throws Exception {
        NativeApiAdvert.class.getMethod("show" + kind + vendor, ReadableMap.class, Promise.class).invoke(null, args, promise());
        idle();
    }

    /**
     * Returns the data of the newest evt_advert_finish event, or null when none was sent.
     */
    private JavaOnlyMap lastFinish() {
        List<Object[]> finished = events("evt_advert_finish");
        return finished.isEmpty() ? null : (JavaOnlyMap) finished.get(finished.size() - 1)[1];
    }

    @Test
    public void eachVendorsRewardVideoSettlesAndReportsItsEnd() throws Exception {
        // Every vendor must resolve and echo key, userId and refId, adding a vendor tag such as
        // advert_csj and play_finish "1". The final count of 5 means one finish event per vendor.
        for (String[] vendor : VENDORS) {
            show("RewardVideo", vendor[0], map(vendor[1], "code", "key", "daily", "userId", "7", "refId", "r1"));
            assertEquals(vendor[0], "resolve", replies.get(replies.size() - 1).get(0));
            assertEquals(vendor[0], JavaOnlyMap.of("key", "daily", "userId", "7", "refId", "r1",
                    "vendor", "advert_" + vendor[0].toLowerCase(), "play_finish", "1"), lastFinish());
        }
        assertEquals(5, events("evt_advert_finish").size());
    }

    @Test
    public void fullVideosSplashesAndInterstitialsShowForEveryVendor() throws Exception {
        for (String[] vendor : VENDORS) {
            for (String kind : new String[]{"FullVideo", "SplashAdvert", "Interstitial"}) {
                // Interstitials are not exercised for SIG.
                if (kind.equals("Interstitial") && vendor[0].equals("SIG")) continue;
                // Counting before and after checks that each show sends exactly one finish event.
                int before = events("evt_advert_finish").size();
                show(kind, vendor[0], map(vendor[1], "code"));
                assertEquals(kind + vendor[0], "resolve", lastReply().get(0));
                assertEquals(kind + vendor[0], "1", lastFinish().getString("play_finish"));
                assertEquals(kind + vendor[0], before + 1, events("evt_advert_finish").size());
                // The splash container is a dialog themed SplashScreen_Fullscreen, and it must be
                // closed again once the ad has finished.
                if (kind.equals("SplashAdvert")) {
                    Dialog splash = ShadowDialog.getLatestDialog();
                    assertEquals(kind + vendor[0], R.style.SplashScreen_Fullscreen, ((ContextThemeWrapper) splash.getContext()).getThemeResId());
                    assertFalse(kind + vendor[0], splash.isShowing());
                }
            }
        }
    }

    @Test
    public void aMissingCodeIdRejectsAndSendsNoFinish() throws Exception {
        // A reward video with no code id for its vendor rejects.
        for (String[] vendor : VENDORS) {
            show("RewardVideo", vendor[0], map("key", "daily"));
            assertEquals(vendor[0], "reject", lastReply().get(0));
        }
        // A GDT splash with empty args still resolves, with a null value. The null from lastFinish
        // shows that neither this call nor the rejections sent a finish event.
        show("SplashAdvert", "GDT", map());
        assertEquals(java.util.Arrays.asList("resolve", null), lastReply());
        assertNull(lastFinish());
    }

    @Test
    public void argumentsFallBackToDefaultsAndEachVendorReadsItsOwnCodeId() {
        // A missing key gives the default, and a number becomes its string form, so 5.0 gives
        // "5.0".
        assertEquals("d", NativeApiAdvert.getStringWithArgs(map(), "k", "d"));
        assertEquals("5.0", NativeApiAdvert.getStringWithArgs(map("k", 5.0), "k", "d"));
        assertEquals("v", NativeApiAdvert.getStringWithArgs(map("k", "v"), "k", "d"));
        // boxResp fills absent fields with an empty key, userId "0" and refId "undefined", and
        // adds the vendor tag it was given.
        assertEquals(JavaOnlyMap.of("key", "", "userId", "0", "refId", "undefined", "vendor", "advert_x"),
                NativeApiAdvert.boxResp(map(), "advert_x"));
        // All five code ids sit in one map, so each bean must pick its own vendor's key, such as
        // codeIdGdt for advert_gdt.
        for (String[] vendor : VENDORS) {
            JavaOnlyMap args = map("codeId", "csj", "codeIdGdt", "gdt", "codeIdKcn", "kcn", "codeIdOne", "one", "codeIdSig", "sig");
            String expected = vendor[0].toLowerCase();
            assertEquals(expected, new AdvertBean("advert_" + expected, args, promise()).getCodeId());
        }
    }

    @Test
    public void initAndResetKeepOrReplaceTheAppIdsAsEachVendorDoes() throws Exception {
        // A second doInit keeps the existing CSJ ad client, while a reset with a new CSJ id
        // replaces it. The GDT id becomes gdt2 and stays that way when a later reset carries no
        // ids, and that reset still resolves.
        TTAdNative csj = AdBaseCSJ.mTTAdNative;
        assertNotNull(csj);
        AdBaseCSJ.doInit();
        assertSame(csj, AdBaseCSJ.mTTAdNative);
        NativeApiAdvert.doInitReset(map("cfg_advert_app_id_csj", "csj2", "cfg_advert_app_id_gdt", "gdt2"), promise());
        assertNotSame(csj, AdBaseCSJ.mTTAdNative);
        assertEquals("gdt2", AdBaseGDT.getAppId());
        NativeApiAdvert.doInitReset(map(), promise());
        assertEquals("gdt2", AdBaseGDT.getAppId());
        assertEquals("resolve", lastReply().get(0));

        // An id missing at start comes with the reset; KCN starts its SDK on reset.
        resetStatics(AdBaseOne.class, AdBaseSIG.class, OnewaySdk.class, SigSdk.class, AdBaseKCN.class);
        // With their statics cleared, these vendors get app ids only from the reset, and each
        // reward video must still resolve.
        NativeApiAdvert.doInitReset(map("cfg_advert_app_id_one", "one", "cfg_advert_app_id_sig", "sig", "cfg_advert_app_id_kcn", "kcn"), promise());
        show("RewardVideo", "ONE", map("codeIdOne", "code"));
        assertEquals("resolve", lastReply().get(0));
        show("RewardVideo", "SIG", map("codeIdSig", "code"));
        assertEquals("resolve", lastReply().get(0));
        show("RewardVideo", "KCN", map("codeIdKcn", "code"));
        assertEquals("resolve", lastReply().get(0));
    }

    @Test
    public void eachAdvertViewGetsItsAdFromItsArgsProp() {
        // Managers are keyed by their React names, so each entry of args finds its own manager.
        Map<String, ViewManager> managers = new HashMap<>();
        for (ViewManager manager : new MainPackage().createViewManagers(context)) managers.put(manager.getName(), manager);
        Map<String, JavaOnlyMap> args = Map.of(
                "NativeAdBannerGDT", map("codeIdGdt", "g1", "width", 320.0, "height", 50.0),
                "NativeAdBannerKCN", map("codeIdKcn", "k1"),
                "NativeAdBannerCSJ", map("codeId", "c1", "width", 320.0, "height", 50.0),
                "NativeAdFeedCSJ", map("codeId", "c2", "width", 320.0, "height", 240.0));
        ThemedReactContext themed = new ThemedReactContext(context, main.get());
        for (Map.Entry<String, JavaOnlyMap> entry : args.entrySet()) {
            ViewManager manager = managers.get(entry.getKey());
            View view = manager.createView(1, themed, null, null, null);
            // The args prop arrives through a props diff, as React Native sends it. After idling,
            // the loaded ad must be the container's only child.
            manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("args", entry.getValue())));
            idle();
            assertEquals(entry.getKey(), 1, ((ViewGroup) view).getChildCount());
            View ad = ((ViewGroup) view).getChildAt(0);
            // For the GDT banner, the same args again must keep the same ad view. A new code id
            // must swap in a new ad view, still as the only child.
            if (entry.getKey().equals("NativeAdBannerGDT")) {
                assertEquals(1, ((ViewGroup) ad).getChildCount());
                manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("args", entry.getValue())));
                assertSame(ad, ((ViewGroup) view).getChildAt(0));
                manager.updateProperties(view, new ReactStylesDiffMap(JavaOnlyMap.of("args", map("codeIdGdt", "g2", "width", 320.0, "height", 50.0))));
                assertEquals(1, ((ViewGroup) view).getChildCount());
                assertNotSame(ad, ((ViewGroup) view).getChildAt(0));
            }
        }
    }

    @Test
    public void theOlderCsjModuleSettlesATimedOutSplashAndAFailedRender() {
        // The vendor's timeout and render failure, which its stand-in never gives, come from a mock.
        TTAdNative vendor = mock(TTAdNative.class);
        // The older module reads its ad client from this public static field, so the mock must be
        // set before any show call.
        com.calremex.apis.advert.advertcsj.AdBaseCSJ.mTTAdNative = vendor;
        // The splash gets a null promise, and calling onTimeout on the captured listener must
        // finish without throwing.
        com.calremex.apis.advert.advertcsj.AdSplash.showAd(map("codeId", "c1"), new JavaOnlyMap(), null);
        ArgumentCaptor<TTAdNative.SplashAdListener> splash = ArgumentCaptor.forClass(TTAdNative.SplashAdListener.class);
        verify(vendor).loadSplashAd(any(), splash.capture(), anyInt());
        splash.getValue().onTimeout();

        // The interaction ad is driven step by step. Its load listener gets one mocked express ad,
        // then that ad's listener reports a render failure, which must reject the promise.
        com.calremex.apis.advert.advertcsj.AdInteraction.showAd(map("codeId", "c2"), new JavaOnlyMap(), promise());
        ArgumentCaptor<TTAdNative.NativeExpressAdListener> load = ArgumentCaptor.forClass(TTAdNative.NativeExpressAdListener.class);
        verify(vendor).loadInteractionExpressAd(any(), load.capture());
        TTNativeExpressAd ad = mock(TTNativeExpressAd.class);
        load.getValue().onNativeExpressAdLoad(List.of(ad));
        ArgumentCaptor<TTNativeExpressAd.AdInteractionListener> render = ArgumentCaptor.forClass(TTNativeExpressAd.AdInteractionListener.class);
        verify(ad).setExpressInteractionListener(render.capture());
        render.getValue().onRenderFail(null, "render failed", 1);
        assertEquals("reject", lastReply().get(0));
    }
}
