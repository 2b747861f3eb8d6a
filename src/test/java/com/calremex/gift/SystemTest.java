/*
 * Robolectric tests for the system bridge and its helpers. They cover init and config, stored
 * values, window and keyboard changes, opening apps, settings and links, permissions, the SQLite
 * bridge, maker detection, cache copies and image fixes. Tests call the static bridge methods
 * directly, drive Android through Robolectric shadows, and read the recorded replies, the
 * activities started from the main activity and the events sent to JS.
 */
package com.calremex.gift;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calremex.apis.supports.UtilsImage;
import com.daltetia.NativeApiSys;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;
import com.ralnetix.base.NativeApiSqlite;
import com.ralnetix.base.supports.UtilsSystem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

/** Jobs 2-6, 11 and 12: system init and config, stored values, window, leaving the app, permissions, database, utilities. */
public class SystemTest extends AppTest {
    /**
     * startApp is an instance method, so it needs the registered module object rather than a
     * static call.
     */
    private NativeApiSys sys() {
        return (NativeApiSys) modules.get("NativeApiSys");
    }

    /**
     * Registers the package with the shadow package manager and gives it a launcher activity named
     * <package>.Main. This lets installed checks and launch-intent lookups find it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        PackageManager pm = main.get().getPackageManager();
        shadowOf(pm).installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(packageName), launcher);
    }

    /**
     * Takes the next activity the main activity started and removes it from the queue. Returns
     * null once none are left.
     */
    private Intent started() {
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void systemInitResolvesTheDeviceAndReadsConfigWithTheManifestFirst() {
        // JS passes its own channel, a decimal, an empty string, a boolean and a string. The
        // resolved device map must carry deviceKey equal to the MAC helper's result, system
        // robolectric, the manifest channel, version 1.0, the runtime.key property and the
        // application id.
        NativeApiSys.doSystemInit(map("UMENG_CHANNEL", "from-js", "n", 12.7, "empty", "", "flag", true, "s", "text"), promise());
        ReadableMap device = (ReadableMap) lastReply().get(1);
        assertEquals("resolve", lastReply().get(0));
        assertEquals(UtilsSystem.getMacAddress(), device.getString("deviceKey"));
        assertEquals("robolectric", device.getString("deviceSys"));
        assertEquals("official", device.getString("channel"));
        assertEquals("1.0", device.getString("versionName"));
        assertEquals(System.getProperty("runtime.key"), device.getString("runtimeKey"));
        assertEquals("com.calremex.gift", device.getString("applicationId"));

        // The manifest channel wins over the JS one. 12.7 is kept as "12" and a string as it is,
        // while an empty string, a boolean or a missing key reads as null.
        assertEquals("official", NativeApiSys.getSysConfig("UMENG_CHANNEL"));
        assertEquals("12", NativeApiSys.getSysConfig("n"));
        assertEquals("text", NativeApiSys.getSysConfig("s"));
        assertNull(NativeApiSys.getSysConfig("empty"));
        assertNull(NativeApiSys.getSysConfig("flag"));
        assertNull(NativeApiSys.getSysConfig("missing"));
        String mac = UtilsSystem.getMacAddress();
        // The MAC address may be null; otherwise it is six lowercase hex pairs joined by colons.
        assertTrue(mac, mac == null || mac.matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
    }

    @Test
    public void storedValuesComeBackAndAMissingOneIsNull() {
        // A stored value comes back on the next read, and a key never stored resolves with null
        // rather than rejecting.
        NativeApiSys.sysValueSet("name", "Ann", promise());
        NativeApiSys.sysValueGet("name", promise());
        assertEquals(List.of("resolve", "Ann"), lastReply());
        NativeApiSys.sysValueGet("nobody", promise());
        assertEquals("resolve", lastReply().get(0));
        assertNull(lastReply().get(1));
        NativeApiSys.getApiLevel(promise());
        assertEquals(List.of("resolve", 35), lastReply());
    }

    /** Runs a bridge method on a thread of its own, as the bridge does; gives back what it threw. */
    private static Throwable onBridgeThread(Runnable call) throws InterruptedException {
        // The one-element array lets the handler lambda pass the throwable out. Joining and then
        // idling means both the thread's work and anything it posted to the main looper have run.
        // A null result means nothing was thrown.
        Throwable[] thrown = new Throwable[1];
        Thread bridge = new Thread(call);
        bridge.setUncaughtExceptionHandler((thread, e) -> thrown[0] = e);
        bridge.start();
        bridge.join();
        idle();
        return thrown[0];
    }

    @Test
    public void windowCallsChangeTheMainActivitysWindow() throws Exception {
        // Called from another thread, hiding and then showing the status bar must not throw, and
        // must set and then clear FLAG_FULLSCREEN on the main window.
        assertNull(onBridgeThread(NativeApiSys::statusBarHide));
        assertTrue((main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertNull(onBridgeThread(NativeApiSys::statusBarShow));
        assertEquals(0, main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The keyboard is shown for a focused input, so an EditText is made the content and the
        // current focus.
        EditText input = new EditText(main.get());
        main.get().setContentView(input);
        input.requestFocus();
        shadowOf(main.get()).setCurrentFocus(input);
        InputMethodManager imm = (InputMethodManager) main.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(input, 0);
        NativeApiSys.hideKeyboard();
        assertFalse(shadowOf(imm).isSoftInputVisible());

        View decor = main.get().getWindow().getDecorView();
        // Hiding the bottom menu sets the immersive sticky, hide navigation and fullscreen flags.
        // Showing it leaves only the fullscreen flag.
        UtilsSystem.doHideBottomUIMenu();
        assertEquals(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
        UtilsSystem.showBottomUIMenu();
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, decor.getSystemUiVisibility());
        // transparentStatusBar sets the flag that draws system bar backgrounds. With the
        // manufacturer set next, it must set the translucent status flag.
        new UtilsSystem().transparentStatusBar();
        assertTrue((main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
        ShadowBuild.setManufacturer("HUAWEI");
        new UtilsSystem().transparentStatusBar();
        assertTrue((main.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
    }

    @Test
    public void leavingTheAppOpensTheRightPlaces() {
        // Store and web links open as given, and a shopping item link also opens unchanged while
        // its app is not installed. The null that follows proves each call started one activity.
        NativeApiSys.jumpToAppStore("market://details?id=com.calremex.gift");
        assertEquals("market://details?id=com.calremex.gift", started().getDataString());
        NativeApiSys.jumpToUrl("https://example.org/a");
        assertEquals("https://example.org/a", started().getDataString());
        NativeApiSys.jumpToUrl("https://item.taobao.com/item.htm?id=1");
        assertEquals("https://item.taobao.com/item.htm?id=1", started().getDataString());
        assertNull(started());
        // Opens this app's details screen in system settings.
        NativeApiSys.jumpToSetup();
        Intent setup = started();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", setup.getAction());
        assertEquals("package:com.calremex.gift", setup.getDataString());

        // Once that shopping app's package is installed, item links from both http and https open
        // with the app's own scheme, keeping host and path.
        install("com.taobao.taobao");
        NativeApiSys.jumpToUrl("http://detail.tmall.com/item.htm?id=2");
        assertEquals("taobao://detail.tmall.com/item.htm?id=2", started().getDataString());
        UtilsSystem.jumpTo("https://item.taobao.com/item.htm?id=3");
        assertEquals("taobao://item.taobao.com/item.htm?id=3", started().getDataString());
    }

    @Test
    public void installedAppsCanBeCheckedAndStarted() {
        install("com.example.shop");
        // canOpen answers Y or N depending on whether a package of that name is installed. An
        // empty or null name counts as not installed.
        NativeApiSys.canOpen(map("url", "com.example.shop"), promise());
        assertEquals(List.of("resolve", "Y"), lastReply());
        NativeApiSys.canOpen(map("url", "com.example.none"), promise());
        assertEquals(List.of("resolve", "N"), lastReply());
        assertFalse(UtilsSystem.checkPackage(""));
        assertFalse(UtilsSystem.checkPackage(null));

        // startApp launches the package's launcher activity; for a package that is not installed
        // it rejects and starts nothing.
        sys().startApp("com.example.shop", promise());
        assertEquals("resolve", lastReply().get(0));
        assertEquals("com.example.shop.Main", started().getComponent().getClassName());
        sys().startApp("com.example.none", promise());
        assertEquals("reject", lastReply().get(0));
        assertNull(started());
    }

    /**
     * Answers the newest request with one result per requested permission. On grant, the app is
     * also given the permissions so later checks see them. The pause and resume follow, as a
     * closing permission dialog causes.
     */
    private void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(main.get()).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        main.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        main.pause().resume();
    }

    @Test
    public void permissionRequestsResolveWhenGrantedAndRejectWhenDenied() {
        // The request itself answers nothing; the promise waits for the user's answer.
        NativeApiSys.permissionRequest("CAMERA", promise());
        assertTrue(replies.isEmpty());
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, shadowOf(main.get()).getLastRequestedPermission().requestedPermissions);
        answerPermissions(true);
        assertEquals(List.of("resolve"), lastReply().subList(0, 1));

        // Asking again for a granted permission resolves at once, with no new answer needed.
        NativeApiSys.permissionRequest("CAMERA", promise());
        assertEquals(2, replies.size());

        // GEO asks for fine and coarse location together, and a denial rejects with USER_REJECT
        // and a fixed message.
        NativeApiSys.permissionRequest("GEO", promise());
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                shadowOf(main.get()).getLastRequestedPermission().requestedPermissions);
        answerPermissions(false);
        assertEquals(List.of("reject", "USER_REJECT", "获取权限失败"), lastReply());
    }

    @Test
    public void notificationPermissionFollowsTheSystemSetting() {
        NotificationManager manager = (NotificationManager) main.get().getSystemService(Context.NOTIFICATION_SERVICE);
        // At importance NONE, notifications count as off and the check resolves "N"; at the
        // default importance it resolves "Y".
        shadowOf(manager).setImportance(NotificationManager.IMPORTANCE_NONE);
        NativeApiSys.checkPermissionNotify(promise());
        assertEquals(List.of("resolve", "N"), lastReply());
        shadowOf(manager).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        NativeApiSys.checkPermissionNotify(promise());
        assertEquals(List.of("resolve", "Y"), lastReply());
    }

    @Test
    public void databaseCreatesInsertsWithArgumentsAndFindsRowsAsText() throws Exception {
        // Statics are cleared so the database is opened afresh. A directory placed at its path
        // makes opening fail, so both the statement and the query reject.
        resetStatics(NativeApiSqlite.class);
        File blocked = main.get().getDatabasePath("igreat_db_main");
        assertTrue(blocked.mkdirs());
        NativeApiSqlite.doDBSql("create table gift(id integer)", new JavaOnlyArray(), promise());
        NativeApiSqlite.doDBSqlFind("select 1", new JavaOnlyArray(), promise());
        assertEquals(List.of("reject", "reject"), List.of(replies.get(0).get(0), replies.get(1).get(0)));
        assertTrue(blocked.delete());
        // Numbers come from JS as doubles and rows come back as text. So 3.0 in the integer id
        // reads "3", 2.5 reads "2.5", and 7.0 in the text note reads "7".
        NativeApiSqlite.doDBSql("create table gift(id integer, name text, note text)", new JavaOnlyArray(), promise());
        NativeApiSqlite.doDBSql("insert into gift values(?, ?, ?)", JavaOnlyArray.of(3.0, "Rose", 2.5), promise());
        NativeApiSqlite.doDBSql("insert into gift values(?, ?, ?)", JavaOnlyArray.of(4.0, "Lily", 7.0), promise());
        NativeApiSqlite.doDBSqlFind("select * from gift where id = ?", JavaOnlyArray.of(3.0), promise());
        JavaOnlyArray rows = (JavaOnlyArray) lastReply().get(1);
        assertEquals(1, rows.size());
        assertEquals(JavaOnlyMap.of("id", "3", "name", "Rose", "note", "2.5"), rows.getMap(0));
        NativeApiSqlite.doDBSqlFind("select note from gift where name = ?", JavaOnlyArray.of("Lily"), promise());
        assertEquals("7", ((JavaOnlyArray) lastReply().get(1)).getMap(0).getString("note"));

        // A missing table rejects, and so does a wrong number of bound values.
        NativeApiSqlite.doDBSqlFind("select * from missing_table", new JavaOnlyArray(), promise());
        assertEquals("reject", lastReply().get(0));
        NativeApiSqlite.doDBSql("insert into gift values(?)", JavaOnlyArray.of(1.0), promise());
        assertEquals("reject", lastReply().get(0));
    }

    @Test
    public void systemDetectionAndAppFactsComeFromBuildAndManifest() {
        // The listed makers map to short system codes, and any other maker passes through
        // unchanged. UtilsSystem and the activity must agree.
        String[][] makers = {{"Xiaomi", "MI"}, {"HUAWEI", "HW"}, {"Meizu", "MEIZU"}, {"OPPO", "OPPO"}, {"vivo", "vivo"}, {"samsung", "samsung"}};
        for (String[] maker : makers) {
            ShadowBuild.setManufacturer(maker[0]);
            assertEquals(maker[1], UtilsSystem.getSystem(main.get()));
            assertEquals(maker[1], main.get().getDeviceSys());
        }
        // Meta-data reads give null for a null context or a missing key. Config reads prefer the
        // manifest and fall back to the JS map for keys the manifest lacks.
        assertEquals("official", UtilsSystem.getAppMetaData(main.get(), "UMENG_CHANNEL"));
        assertNull(UtilsSystem.getAppMetaData(null, "UMENG_CHANNEL"));
        assertNull(UtilsSystem.getAppMetaData(main.get(), "missing"));
        assertEquals("official", UtilsSystem.getGreatSysConfig("UMENG_CHANNEL", map("UMENG_CHANNEL", "js")));
        assertEquals("js", UtilsSystem.getGreatSysConfig("other", map("other", "js")));

        // getDeviceMeta answers null, the device system (still samsung from the loop), the channel
        // and the version name. getVersion gives code 1 and name 1.0.
        UtilsSystem.getDeviceMeta(callback());
        assertEquals(java.util.Arrays.asList("invoke", null, "samsung", "official", "1.0"), lastReply());
        UtilsSystem.getVersion(callback());
        assertEquals(List.of("invoke", 1, "1.0"), lastReply());
        // doNotice sends its title and text to JS as evt_abc_notice.
        UtilsSystem.doNotice("Hello", "World");
        assertEquals(JavaOnlyMap.of("title", "Hello", "text", "World"), events("evt_abc_notice").get(0)[1]);
    }

    @Test
    public void copiesIntoTheCacheNeverOverwrite() throws Exception {
        File source = new File(main.get().getFilesDir(), "a.b.png");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        // Copying twice keeps both copies: the second gets _0 before the last dot, so a.b.png
        // becomes a.b_0.png with the same bytes. A missing source gives null.
        String first = UtilsSystem.copyFile2CacheDisk(source.getPath());
        String second = UtilsSystem.copyFile2CacheDisk(source.getPath());
        File cache = new File(UtilsSystem.getDiskCachePath(main.get()));
        assertEquals(new File(cache, "a.b.png").getPath(), first);
        assertEquals(new File(cache, "a.b_0.png").getPath(), second);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(second).toPath()));
        assertNull(UtilsSystem.copyFile2CacheDisk(new File(main.get().getFilesDir(), "none.png").getPath()));
    }

    @Test
    public void imagesAreTurnedByTheirExifOrientationAndRewrittenAsJpeg() throws Exception {
        File file = new File(main.get().getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40 by 20 PNG is written so that a turn shows in the bounds.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Orientation 6 turns the picture a quarter, so the bounds read 20 by 40. The file is
        // rewritten in place as JPEG, whose data starts with FF D8.
        UtilsImage.doImageFixOrientation(map("path", file.getPath(), "Orientation", 6.0), promise());
        assertEquals(List.of("resolve"), lastReply().subList(0, 1));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        assertEquals(20, options.outWidth);
        assertEquals(40, options.outHeight);
        byte[] jpeg = Files.readAllBytes(file.toPath());
        assertEquals(0xFF, jpeg[0] & 0xFF);
        assertEquals(0xD8, jpeg[1] & 0xFF);

        // Without a path the fix rejects with "Path is Null", and reading EXIF or compressing
        // rejects with "Not Support".
        UtilsImage.doImageFixOrientation(map("Orientation", 3.0), promise());
        assertEquals("Path is Null", ((Throwable) lastReply().get(1)).getMessage());
        UtilsImage.doImageReadExif(file.getPath(), promise());
        assertEquals("Not Support", ((Throwable) lastReply().get(1)).getMessage());
        UtilsImage.doImageCompress(map(), promise());
        assertEquals("Not Support", ((Throwable) lastReply().get(1)).getMessage());
    }
}
