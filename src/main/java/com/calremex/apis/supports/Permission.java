/*
 * Maps short permission names to Android runtime permissions, asks only for those not yet granted,
 * and settles a promise with the result. doRequest stores the promise and collects missing
 * permissions through checkGranted. If none are missing it resolves at once; otherwise it asks the
 * main activity with request code 1111 and the listener. The listener resolves only when every
 * returned result is granted and rejects with USER_REJECT otherwise. An instance holds one pending
 * promise, so calling doRequest again before a reply replaces it.
 */
package com.calremex.apis.supports;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.daltetia.NativeApi;
import com.facebook.react.bridge.Promise;
import com.facebook.react.modules.core.PermissionListener;

import java.util.ArrayList;

public class Permission {
  public static final String PERMISSION_GEO = "GEO";
  public static final String PERMISSION_RECORD = "RECORD";
  public static final String PERMISSION_CAMERA = "CAMERA";
  public static final String PERMISSION_PICTURE = "PICTURE";

  private Promise promise = null;

  public Permission() {

  }

  public void doRequest(Promise promise, String... permissions) {
    this.promise = promise;
    ArrayList<String> permissionList = new ArrayList<>();

    for (String permission : permissions) {
      // GEO covers both fine and coarse location. Any name not listed is treated as a full Android
      // permission string.
      if (PERMISSION_GEO.equals(permission)) {
        checkGranted(Manifest.permission.ACCESS_FINE_LOCATION, permissionList);
        checkGranted(Manifest.permission.ACCESS_COARSE_LOCATION, permissionList);
      } else if (PERMISSION_RECORD.equals(permission)) {
        checkGranted(Manifest.permission.RECORD_AUDIO, permissionList);
      } else if (PERMISSION_CAMERA.equals(permission)) {
        checkGranted(Manifest.permission.CAMERA, permissionList);
      } else if (PERMISSION_PICTURE.equals(permission)) {
        checkGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionList);
      } else {
        checkGranted(permission, permissionList);
      }
    }
    // Nothing is missing, so the promise resolves without a system dialog and the listener is
    // never used.
    if (permissionList.size() == 0) {
      promise.resolve(null);
      return;
    }
    String[] newPermission = new String[permissionList.size()];
    for (int i = 0; i < permissionList.size(); i++) {
      newPermission[i] = permissionList.get(i);
    }
    NativeApi.getMainActivity().requestPermissions(newPermission, 1111, listener);
  }

  private void checkGranted(String permission, ArrayList<String> list) {
    if (ActivityCompat.checkSelfPermission(NativeApi.getMainActivity(), permission)
      != PackageManager.PERMISSION_GRANTED) {
      list.add(permission);
    }
  }

  private PermissionListener listener = new PermissionListener() {
    @Override
    public boolean onRequestPermissionsResult(int code, @NonNull String[] permissions, @NonNull int[] grantResults) {
      boolean granted = true;
      // If the result arrays are empty, the loop never runs and granted stays true, so the promise
      // resolves.
      for (int i = 0; i < permissions.length; i++) {
        boolean result = grantResults[i] == PackageManager.PERMISSION_GRANTED;
        granted = granted && result;
      }
      if (promise == null) {
        return false;
      }
      if (granted) {
        promise.resolve(null);
        return true;
      } else {
        // The rejection code is USER_REJECT, even if only one of several permissions was refused.
        promise.reject("USER_REJECT", "获取权限失败");
        return false;
      }
    }
  };
}
