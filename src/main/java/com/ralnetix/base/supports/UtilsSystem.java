/*
 * Holds static helpers for device and app facts, system bars and the keyboard, opening other apps
 * or settings, SharedPreferences storage and copying files into the cache. Most of them reach the
 * app through NativeApi.getMainActivity(), and the UI changes are posted with runOnUiThread.
 * getSystem turns the device vendor into one of the SYS_ codes. transparentStatusBar compares
 * those codes with the main activity's getDeviceSys value, and setBadgeNum compares them with its
 * sys argument.
 */
package com.ralnetix.base.supports;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.daltetia.NativeApi;
import com.calremex.apis.supports.Permission;
import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.Properties;

public class UtilsSystem {
	
	/**
	 * These codes differ in case, for example "vivo" and "OPPO", so callers must compare them
	 * exactly.
	 */
	public static final String SYS_VIVO = "vivo";
	public static final String SYS_OPPO = "OPPO";
	public static final String SYS_HW   = "HW";
	public static final String SYS_MI   = "MI";
	public static final String SYS_MEIZU  = "MEIZU";
	
	/**
	 * These build.prop keys mark MIUI or EMUI builds by being present, and they are used when the
	 * manufacturer name is not recognised.
	 */
	private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
	private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
	private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
	private static final String KEY_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
	private static final String KEY_EMUI_VERSION = "ro.build.version.emui";
	private static final String KEY_EMUI_CONFIG_HW_SYS_VERSION = "ro.confg.hw_systemversion";
	private static final String TAG = "UtilsSystem";	
	
	/**
	 * Maps the manufacturer case-insensitively, so "Xiaomi" lowercases to "xiaomi" and returns
	 * SYS_MI. Unknown names fall through to reading build.prop under the system root directory. If
	 * no vendor key or Huawei/Honor brand matches, or the file can't be read, the raw manufacturer
	 * string such as "samsung" is returned unchanged.
	 */
	public static String getSystem(Context context) {
		String mRetSystemName = Build.MANUFACTURER; //获取系统信息
		try {
			Log.d(TAG, "getSystem.manufacturer:" + mRetSystemName);
			String lowerName = mRetSystemName.toLowerCase();
			int mIDx = -1;
			switch (lowerName) {
				case "huawei": mIDx = 1; break;
				case "xiaomi": mIDx = 0; break;
				case "meizu" : mIDx = 2; break;
				case "oppo"  : mIDx = 3; break;
				case "vivo"  : mIDx = 4; break;
			}
			if (mIDx == 0) return SYS_MI;
			if (mIDx == 1) return SYS_HW;
			if (mIDx == 2) return SYS_MEIZU;
			if (mIDx == 3) return SYS_OPPO;
			if (mIDx == 4) return SYS_VIVO;

			Properties prop = new Properties();
			try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
				prop.load(in);
			}
			String mMIUI1 = prop.getProperty(KEY_MIUI_VERSION_CODE, null);
			String mMIUI2 = prop.getProperty(KEY_MIUI_VERSION_NAME, null);
			String mMIUI3 = prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null);
			String mEMUI1 = prop.getProperty(KEY_EMUI_API_LEVEL, null);
			String mEMUI2 = prop.getProperty(KEY_EMUI_VERSION, null);
			String mEMUI3 = prop.getProperty(KEY_EMUI_CONFIG_HW_SYS_VERSION, null);

			// MIUI is checked before Huawei, so a build carrying both kinds of key is reported as
			// SYS_MI.
			if(mMIUI1 != null || mMIUI2 != null || mMIUI3 != null) return SYS_MI;
			if(Build.BRAND.equalsIgnoreCase("huawei") || Build.BRAND.equalsIgnoreCase("honor") || mEMUI1 != null || mEMUI2 != null || mEMUI3 != null) 
				return SYS_HW;
		} catch (final IOException e) {
			e.printStackTrace();
		}
		return mRetSystemName;
	}
	
	/**
	 * The MAC address of wlan0, else of the first interface that has one, as "aa:bb:cc:dd:ee:ff";
	 * null when none can be read.
	 */
	public static String getMacAddress() {
		String first = null;
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				if (mac == null || mac.length == 0) continue;
				StringBuilder text = new StringBuilder();
				for (byte b : mac) {
					// Each byte becomes two lowercase hex digits with colons between them.
					// Negative bytes print unsigned, so -1 prints as "ff".
					text.append(text.length() > 0 ? ":" : "").append(String.format("%02x", b));
				}
				// An exception while walking the interfaces ends the loop, and the method returns
				// whatever fallback address was saved before it.
				if ("wlan0".equals(ni.getName())) return text.toString();
				if (first == null) first = text.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return first;
	}
	
	/**
	 * Manifest meta-data wins. The map's value for the same key is used only when the entry is
	 * missing or empty.
	 */
	public static String getGreatSysConfig(String key, ReadableMap map) {
		String value = UtilsSystem.getAppMetaData(NativeApi.getMainActivity(), key);
		if(value != null && !"".equals(value)) {
			return value;
		}
		return map.getString(key);
	}
	
	/**
	 * Returns "" when the property can't be read.
	 */
	private static String getMeizuFlymeOSFlag() {
		return getSystemProperty("ro.build.display.id", "");
	}
	
	/**
	 * Calls the hidden SystemProperties.get through reflection. Any failure, such as the class or
	 * method being absent, returns defaultValue.
	 */
	@SuppressLint("PrivateApi")
	private static String getSystemProperty(String key, String defaultValue) {
		try {
			Class clz = Class.forName("android.os.SystemProperties");
			Method get = clz.getMethod("get", String.class, String.class);
			return (String) get.invoke(clz, key, defaultValue);
		} catch (Exception e) {
			return defaultValue;
		}
	}
	
	/**
	 * These are the three results isNotificationEnabled can return.
	 */
	public static int NOTIFY_UNKNOWN = 0;
	public static int NOTIFY_FORBID = -1;
	public static int NOTIFY_ALLOW = 1;
	
	/**
	 * Returns unknown below API 19. From API 26 on, an importance of IMPORTANCE_NONE returns
	 * forbidden at once. Otherwise the hidden AppOpsManager.checkOpNoThrow is called by reflection
	 * for this uid and package: MODE_ALLOWED gives allow, any other mode gives forbid, and a
	 * reflection failure gives unknown.
	 */
	@SuppressLint("PrivateApi")
	public static int isNotificationEnabled(Context context) {

		if(Build.VERSION.SDK_INT < 19) return NOTIFY_UNKNOWN;

		if(Build.VERSION.SDK_INT >= 26) {
			NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			int importance = notificationManager.getImportance();
			System.out.println("!!! UtilsNotification importance " + importance);
			if(importance == NotificationManager.IMPORTANCE_NONE) {
				return NOTIFY_FORBID;
			}
		}

		AppOpsManager mAppOps = (AppOpsManager)context.getSystemService(Context.APP_OPS_SERVICE);
		ApplicationInfo appInfo = context.getApplicationInfo();
		String pkg = context.getApplicationContext().getPackageName();
		int uid = appInfo.uid;
		Class appOpsClass;
		try {
			appOpsClass = Class.forName(AppOpsManager.class.getName());
			Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE,
					String.class);
			Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
			// OP_POST_NOTIFICATION is a static field, so the object passed to get is ignored.
			int value = (Integer)opPostNotificationValue.get(Integer.class);
			return ((Integer)checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) ==
					AppOpsManager.MODE_ALLOWED) ? NOTIFY_ALLOW : NOTIFY_FORBID;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return NOTIFY_UNKNOWN;
	}

	/**
	 * The promise is handed to Permission.doRequest together with the permission name.
	 */
	public static void doPermissionRequest(String permission, Promise promise) {
		Permission per = new Permission();
		per.doRequest(promise, permission);//调用权限请求类中的方法进行传值

		//使用了 Promise 接口，在 Java 中回调值
	}

	/**
	 * Opens this app's details page in system settings. FLAG_ACTIVITY_NEW_TASK is added to the
	 * intent, and the branch for API 8 and below targets the older InstalledAppDetails activity
	 * instead.
	 */
	public static void jumpToAppSetup() {
		Intent localIntent = new Intent();
		localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (Build.VERSION.SDK_INT >= 9) {
			localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			localIntent.setData(Uri.fromParts("package", NativeApi.getMainActivity().getPackageName(), null));
		} else if (Build.VERSION.SDK_INT <= 8) {
			localIntent.setAction(Intent.ACTION_VIEW);
			localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			localIntent.putExtra("com.android.settings.ApplicationPkgName", NativeApi.getMainActivity().getPackageName());
		}
		NativeApi.getMainActivity().startActivity(localIntent);
	}
	
	/**
	 * Uses a market: URI for a fixed package id. If no installed app handles that URI,
	 * startActivity throws ActivityNotFoundException.
	 */
	public static void jumpToAppStore() {
		String stringData = "market://details?id=" + "com.igreat.aoao";
		Uri localUri = Uri.parse(stringData);
		Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
		NativeApi.getMainActivity().startActivity(localIntent);
	}
	
	/**
	 * Taobao or Tmall item links open in the Taobao app when it is installed. Every other URL, or
	 * any URL when Taobao is absent, opens with a plain ACTION_VIEW.
	 */
	public static void jumpTo(String url) {
		if ((url.contains("item.taobao.com") || url.contains("detail.tmall.")) && checkPackage("com.taobao.taobao")) {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			url = url.replaceFirst(!url.contains("https://") ? "http://" : "https://", "taobao://");
			intent.setData(Uri.parse(url));
			NativeApi.getMainActivity().startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			intent.setData(Uri.parse(url));
			NativeApi.getMainActivity().startActivity(intent);
		}
	}
	
	/**
	 * Returns false for a null or empty name. GET_UNINSTALLED_PACKAGES also counts packages that
	 * were removed but kept their data, and a NameNotFoundException means the package is not
	 * installed.
	 */
	public static boolean checkPackage(String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			NativeApi.getMainActivity().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	/**
	 * JavaScript receives the title and text as the evt_abc_notice event.
	 */
	public static void doNotice(String title, String text) {
		WritableMap map = Arguments.createMap();
		map.putString("title", title);
		map.putString("text", text);
		NativeApi.sendEvent("evt_abc_notice", map);
	}
	
	/**
	 * Reads a manifest meta-data entry and returns it through toString, so an integer value 5
	 * comes back as "5". A null context, an empty key, a missing entry or a failed lookup all give
	 * null.
	 */
	public static String getAppMetaData(Context ctx, String key) {
		if (ctx == null || TextUtils.isEmpty(key)) {
			Log.e("getAppMetaData", "CXT IS NULL");
			return null;
		}
		String resultData = null;
		try {
			PackageManager packageManager = ctx.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(),
						PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						try {
							Object value = applicationInfo.metaData.get(key);
							if(value != null) resultData = value.toString();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return resultData;
	}
	
	/**
	 * Invokes the callback with null first, then the system name, the UMENG_CHANNEL meta-data and
	 * versionName. The version is "" when the package info can't be read.
	 */
	@SuppressWarnings("unused")
	public static void getDeviceMeta(Callback callback){
		String sysName = UtilsSystem.getSystem(NativeApi.getMainActivity());
		String channel = UtilsSystem.getAppMetaData(NativeApi.getMainActivity(), "UMENG_CHANNEL");
		String version;
		try {
			String pkName = NativeApi.getMainActivity().getPackageName();
			version = NativeApi.getMainActivity().getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			version = "";
			System.out.println("版本号获取异常:" + e.getMessage());
		}
		callback.invoke(null, sysName, channel, version);
	}
	
	/**
	 * Invokes the callback with versionCode and versionName, or with 0 and "" when the package
	 * lookup fails.
	 */
	@SuppressWarnings({"unused", "UnusedDeclaration"})
	public static void getVersion(Callback callback){
		int versionCode = 0;
		String versionName = "";
		try {
			String pkName = NativeApi.getMainActivity().getPackageName();
			PackageInfo packageInfo = NativeApi.getMainActivity().getPackageManager().getPackageInfo(pkName, 0);
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		callback.invoke(versionCode, versionName);
	}
	
	/**
	 * Runs on the UI thread. Nothing happens when no view has focus, and any error while hiding
	 * the keyboard is swallowed.
	 */
	public static void hideKeyboard() {
		NativeApi.getMainActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				View view = NativeApi.getMainActivity().getCurrentFocus();
				if (view != null) {
					InputMethodManager inputMethodManager = null;
					try {
						inputMethodManager = (InputMethodManager) NativeApi.getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
						inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					} catch (Exception ignored) {
					}
				}
			}
		});
	}
	
	/**
	 * Unlike its neighbours, this is an instance method. Below API 21 it only adds the translucent
	 * flag. From API 21 on, after the vendor-specific flag choice, it also makes the bar colour
	 * transparent.
	 */
	public void transparentStatusBar() {
		NativeApi.getMainActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Window window = NativeApi.getMainActivity().getWindow();
				if (Build.VERSION.SDK_INT >= 21) {
					// Huawei devices only get the translucent flag. Others lay
					// content under the bar and draw the bar background themselves.
					if(SYS_HW.equals(NativeApi.getMainActivity().getDeviceSys())) {
						window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
					} else {
						window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
						View decorView = window.getDecorView();
						int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
						decorView.setSystemUiVisibility(option);
						window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
					}
					try {
						// Called reflectively.
						@SuppressLint("PrivateApi") Method setStatusBarColor = Window.class.getMethod("setStatusBarColor", int.class);
						setStatusBarColor.invoke(window, Color.TRANSPARENT);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				}
			}
		});
	}
	
	/**
	 * API 12 to 18 only hide the navigation bar. API 19 and later also hide the status bar in
	 * sticky immersive mode, so bars the user swipes in hide again. API 11 and below are left
	 * unchanged.
	 */
	public static void doHideBottomUIMenu() {
		NativeApi.getMainActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
					View v = NativeApi.getMainActivity().getWindow().getDecorView();
					v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
				} else if (Build.VERSION.SDK_INT >= 19) {
					View decorView = NativeApi.getMainActivity().getWindow().getDecorView();
					int uiOptions =
							View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
									| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
									| View.SYSTEM_UI_FLAG_FULLSCREEN;
					decorView.setSystemUiVisibility(uiOptions);
				}
			}
		});
	}
	
	/**
	 * API 12 to 18 clear every flag, since View.VISIBLE is 0. API 19 and later keep FULLSCREEN, so
	 * the navigation bar returns while the status bar stays hidden.
	 */
	public static void showBottomUIMenu() {
		NativeApi.getMainActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
					View v = NativeApi.getMainActivity().getWindow().getDecorView();
					v.setSystemUiVisibility(View.VISIBLE);
				} else if (Build.VERSION.SDK_INT >= 19) {
					View decorView = NativeApi.getMainActivity().getWindow().getDecorView();
					int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
					decorView.setSystemUiVisibility(uiOptions);
				}
			}
		});
	}
	
	/**
	 * Acts only when sys is SYS_HW. It calls the Huawei launcher badge provider's change_badge
	 * with a fixed package and activity name. Other systems are ignored, and failures are only
	 * printed.
	 */
	public void setBadgeNum(String sys, int num) {
		if (SYS_HW.equals(sys)) {
			try {
				Bundle extra = new Bundle();
				extra.putString("package", "com.igreat.aoao");
				extra.putString("class", "com.igreat.aoao.MainActivity");
				extra.putInt("badgenumber", num);
				NativeApi.getMainActivity().getContentResolver().call(
						Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Every preference read and write goes to this one app-private file.
	 */
	private static final String SharedPreferencesKey = "great_data";
	
	/**
	 * Returns the stored string for key, or the value argument when nothing is stored.
	 */
	public static String getSharedPreferences(String key, String value) {
		SharedPreferences sr;
		sr = NativeApi.getMainActivity().getSharedPreferences(SharedPreferencesKey, Context.MODE_PRIVATE);
		return sr.getString(key, value);
	}
	
	/**
	 * 存储
	 */
	public static void setSharedPreferences(String key, String value) {
		System.out.println("# setSharedPreferences:" + key + "," + value);
		SharedPreferences.Editor sharedata;
		sharedata = NativeApi.getMainActivity().getSharedPreferences(SharedPreferencesKey, Context.MODE_PRIVATE).edit();
		sharedata.putString(key, value);
		// apply updates memory at once and writes to disk in the background, so a read straight
		// after sees the new value.
		sharedata.apply();
	}
	
	/**
	 * The external cache directory is used when external storage is mounted or not removable;
	 * otherwise the internal cache directory is used.
	 */
	public static String getDiskCachePath(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				|| !Environment.isExternalStorageRemovable() ? context.getExternalCacheDir().getPath()
				: context.getCacheDir().getPath();
	}
	
	/**
	 * Copies the file into the disk cache directory and returns the new absolute path, or null if
	 * an IOException occurs.
	 */
	public static String copyFile2CacheDisk(String sourceFile) {
		FileChannel inputChannel = null;
		FileChannel outputChannel = null;
		String sourceName;
		int count = 0;
		try {
			String sourceFileName;
			File source = new File(sourceFile), toDir = new File(getDiskCachePath(NativeApi.getMainActivity()));
			File dest = new File(toDir, source.getName());
			sourceFileName = source.getName();
			// The split uses the last dot. For "a.b.jpg", sourceName becomes "a.b" and the
			// extension ".jpg"; a name with no dot keeps the whole name and an empty extension.
			int typeIndex = sourceFileName.indexOf('.');
			if (typeIndex >= 0) {
				sourceName = sourceFileName.substring(0, sourceFileName.lastIndexOf('.'));
				sourceFileName = sourceFileName.substring(sourceFileName.lastIndexOf('.'));
			} else {
				sourceName = sourceFileName;
				sourceFileName = "";
			}
			// createNewFile returns false when the name already exists, which claims a free name
			// before any copying starts. If "pic.png" is taken, "pic_0.png" is tried next, then
			// "pic_1.png", and so on.
			while (!dest.createNewFile()) {
				dest = new File(toDir, sourceName + "_" + count + sourceFileName);
				count++;
			}
			inputChannel = new FileInputStream(source).getChannel();
			outputChannel = new FileOutputStream(dest).getChannel();
			outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
			inputChannel.close();
			outputChannel.close();
			return dest.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes channels left open when the copy threw. After a successful copy both are
			// already closed, so the isOpen checks skip them.
			if (inputChannel != null && inputChannel.isOpen()) {
				try {
					inputChannel.close();
				} catch (IOException e) {
					FLog.e("ReactNative", "Could not close input channel", e);
				}
			}
			if (outputChannel != null && outputChannel.isOpen()) {
				try {
					outputChannel.close();
				} catch (IOException e) {
					FLog.e("ReactNative", "Could not close output channel", e);
				}
			}
		}
		return null;
	}
}
