/*
 * Robolectric tests for push registration, notifications, analytics and share setup. Each test
 * resets the static state of GreatPush and the SDK classes, then runs system init with the PUSH
 * config or a partial one. It then inspects what was recorded: the token type and token in
 * NotifManager, events sent to JS, callback replies, shown notifications and MobclickAgent's event
 * list.
 */
package com.calremex.gift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.daltetia.NativeApiSys;
import com.daltetia.NativeApiUmeng;
import com.daltetia.supports.push.GreatPush;
import com.facebook.react.bridge.JavaOnlyMap;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.umeng.socialize.PlatformConfig;

import org.android.agoo.control.NotifManager;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

/** Jobs 7 and 8: push through Umeng and the phone makers' services, and analytics. */
public class PushTest extends AppTest {
    /**
     * Matches a 36-character string of lowercase hex digits and dashes, the shape of a UUID.
     */
    private static final String UUID = "[0-9a-f-]{36}";

    @Before
    public void forgetEarlierPush() throws Exception {
        resetStatics(GreatPush.class, UMConfigure.class, MobclickAgent.class, PlatformConfig.class, NotifManager.class);
    }

    /**
     * Idles after init so that work posted to the main looper is done before assertions.
     */
    private void init(Object... config) {
        NativeApiSys.doSystemInit(map(config), promise());
        idle();
    }

    /**
     * The full push config: the analytics app key, its push secret, and an app id and key for
     * three makers' push services.
     */
    private static final Object[] PUSH = {"cfg_umeng_app_id", "um", "cfg_push_umeng_secret", "sec",
            "cfg_push_mi_app_id", "mi", "cfg_push_mi_app_key", "mik", "cfg_push_mz_app_id", "mz", "cfg_push_mz_app_key", "mzk",
            "cfg_push_oppo_app_id", "op", "cfg_push_oppo_app_key", "opk"};

    @Test
    public void aXiaomiPhoneRegistersAndTheLoginGetsBothTokens() {
        // When the maker is set before init, its token type is reported. The login callback then
        // gets the tokens joined by "*", as UM*MI*<first token>*<reported token>. The first token
        // is read from the reply itself, so the check covers the frame and the reported token,
        // which must look like a UUID.
        ShadowBuild.setManufacturer("Xiaomi");
        init(PUSH);
        assertEquals("MI_TOKEN", NotifManager.reportedType);
        NativeApiSys.doPushLogin("user-1", callback());
        assertEquals(List.of("invoke", "UM*MI*" + lastUmToken() + "*" + NotifManager.reportedToken), lastReply());
        assertTrue(NotifManager.reportedToken.matches(UUID));
    }

    private String lastUmToken() {
        String token = (String) lastReply().get(1);
        return token.split("\\*")[2];
    }

    @Test
    public void eachMakerRegistersWithItsOwnServiceAndHandsTheTokenToTheApp() throws Exception {
        String[][] makers = {{"Xiaomi", "MI_TOKEN"}, {"HUAWEI", "HW_TOKEN"}, {"Meizu", "MZ_TOKEN"}, {"OPPO", "OPPO_TOKEN"}, {"vivo", "VIVO_TOKEN"}};
        for (String[] maker : makers) {
            // Push state is cleared for each maker, and login comes before init, so the joined
            // token must arrive later as an evt_im_push_token_sys event.
            resetStatics(GreatPush.class, NotifManager.class);
            ShadowBuild.setManufacturer(maker[0]);
            ShadowBuild.setBrand(maker[0]);
            NativeApiSys.doPushLogin("user", callback());
            init(PUSH);
            // Huawei hands out its token when the main activity starts again.
            main.pause().stop().restart().resume();
            idle();
            assertEquals(maker[0], maker[1], NotifManager.reportedType);
            Object[] event = events("evt_im_push_token_sys").get(events("evt_im_push_token_sys").size() - 1);
            // The newest token event must end with the token this maker's service reported.
            assertTrue(maker[0], ((JavaOnlyMap) event[1]).getString("token").endsWith("*" + NotifManager.reportedToken));
        }
    }

    @Test
    public void tokensJoinInWhicheverOrderTheyComeAndOnlyForTheLoggedInUser() {
        // Before idling, only the init promise has replied, so the login callback answers only
        // after main-looper work runs. It then gets one token, of the form UM*robolectric*<uuid>.
        NativeApiSys.doSystemInit(map(PUSH), promise());
        NativeApiSys.doPushLogin("user-1", callback());
        assertEquals(1, replies.size());
        idle();
        assertTrue(lastReply().get(1).toString().matches("UM\\*robolectric\\*" + UUID));

        // A system token that arrives after login is sent for the logged-in user, joined onto the
        // earlier reply. A second login is answered at once with the joined token.
        GreatPush.onPushTokenRcv("sys-1");
        JavaOnlyMap sent = (JavaOnlyMap) events("evt_im_push_token_sys").get(0)[1];
        assertEquals("user-1", sent.getString("userId"));
        assertEquals(lastReply().get(1) + "*sys-1", sent.getString("token"));
        NativeApiSys.doPushLogin("user-2", callback());
        assertEquals(replies.get(1).get(1) + "*sys-1", lastReply().get(1));

        // Logging out a user who is no longer logged in changes nothing, so sys-2 still goes to
        // user-2. After user-2 logs out, sys-3 sends no event.
        GreatPush.doLogout("user-1");
        GreatPush.onPushTokenRcv("sys-2");
        assertEquals("user-2", ((JavaOnlyMap) events("evt_im_push_token_sys").get(1)[1]).getString("userId"));
        GreatPush.doLogout("user-2");
        GreatPush.onPushTokenRcv("sys-3");
        assertEquals(2, events("evt_im_push_token_sys").size());
    }

    @Test
    public void aPushedMessageBecomesANotificationThatOpensTheApp() throws Exception {
        init(PUSH);
        // The first message keeps its sound through sound_independent "0". The second has no such
        // extra, so delivery must clear its sound and turn play_sound off.
        UMessage keepsSound = new UMessage(new JSONObject("{\"title\":\"Gift\",\"text\":\"For you\",\"extra\":{\"sound_independent\":\"0\"}}"));
        keepsSound.sound = "bell";
        keepsSound.play_sound = true;
        PushAgent.getInstance(main.get()).deliver(keepsSound);
        UMessage ownSound = new UMessage(new JSONObject("{\"title\":\"Gift\",\"text\":\"Sent\"}"));
        ownSound.sound = "bell";
        ownSound.play_sound = true;
        PushAgent.getInstance(main.get()).deliver(ownSound);

        assertEquals("bell", keepsSound.sound);
        assertTrue(keepsSound.play_sound);
        assertNull(ownSound.sound);
        assertFalse(ownSound.play_sound);
        NotificationManager manager = (NotificationManager) main.get().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(2, shown.size());
        // The first notification must carry the first message's title and text, this vibrate
        // pattern and auto-cancel, and its content intent must open MainActivity.
        Notification notification = shown.get(0);
        assertEquals("Gift", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("For you", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertArrayEquals(new long[]{0, 100, 500, 100}, notification.vibrate);
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // Clearing must remove every notification shown.
        NativeApiSys.doNotifyClear();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void messagesReachJs() {
        // The arguments land as account, alias, topic, message and srcKey, in that order.
        GreatPush.onMessageRcv("app", "device", "topic", "hello", "sender");
        assertEquals(JavaOnlyMap.of("account", "app", "alias", "device", "topic", "topic", "srcKey", "sender", "message", "hello"),
                events("evt_im_push_rcv").get(0)[1]);
    }

    @Test
    public void withoutAPushSecretNothingIsSetUp() {
        // Without cfg_push_umeng_secret, the login callback does not answer, so only the init
        // reply is present, and no maker token is reported.
        ShadowBuild.setManufacturer("Xiaomi");
        init("cfg_umeng_app_id", "um", "cfg_push_mi_app_id", "mi", "cfg_push_mi_app_key", "mik");
        NativeApiSys.doPushLogin("user-1", callback());
        idle();
        assertEquals(1, replies.size());
        assertNull(NotifManager.reportedToken);
        NativeApiSys.doNotifyClear();
    }

    @Test
    public void analyticsEventsKeepStringAndWholeNumberAttributesAndAWholeValue() {
        // The boolean attribute is dropped, 2.0 is kept as "2", and the value "3" is appended
        // after the map.
        NativeApiUmeng.onEvent("open", map("from", "home", "count", 2.0, "flag", true), "3");
        assertEquals("open " + JavaOnlyMap.of("from", "home", "count", "2").toHashMap() + " 3", MobclickAgent.events.get(0));
        // A null value leaves the trailing value off, and null attributes leave only the event
        // name.
        NativeApiUmeng.onEvent("open", map("from", "home"), null);
        assertEquals("open {from=home}", MobclickAgent.events.get(1));
        NativeApiUmeng.onEvent("list", null, "5");
        assertEquals("list", MobclickAgent.events.get(2));
        // A value that is not a whole number records nothing, here and in the older module alike,
        // so the count stays at 3.
        NativeApiUmeng.onEvent("open", map("from", "home"), "many");
        com.calremex.apis.NativeApiUmeng.onEvent("open", map("from", "home"), "many");
        assertEquals(3, MobclickAgent.events.size());
    }

    @Test
    public void analyticsAndSharePlatformsAreSetUpOnlyWithTheirAppIds() {
        init("cfg_umeng_app_id", "um", "cfg_share_qq_app_id", "qq", "cfg_share_qq_secret", "qqs",
                "cfg_share_wx_app_id", "wx", "cfg_share_wx_secret", "wxs");
        // No push secret was given, so only the app key is set. QQ and WEIXIN each get their id
        // and secret, and SINA, which has no id, is left out.
        assertEquals("um", UMConfigure.appKey);
        assertNull(UMConfigure.pushSecret);
        assertEquals(List.of("qq", "qqs"), PlatformConfig.platforms.get("QQ"));
        assertEquals(List.of("wx", "wxs"), PlatformConfig.platforms.get("WEIXIN"));
        assertFalse(PlatformConfig.platforms.containsKey("SINA"));

        PlatformConfig.platforms.clear();
        // QQ and WB lack secrets and WX lacks an id, so no platform is registered.
        init("cfg_share_qq_app_id", "qq", "cfg_share_wb_app_id", "wb", "cfg_share_wx_secret", "wxs");
        assertTrue(PlatformConfig.platforms.isEmpty());
    }
}
