/*
 * Checks for coarse location for ChooseCinemasActivity and calls its startLocating once the
 * permission is held, either at once or from the permission result. Request code 0, used by
 * requestPermissions, is the only code onLocationPermissionResult acts on.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ChooseCinemasActivityPermissionsDispatcher {
  private static final String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION"};

  private ChooseCinemasActivityPermissionsDispatcher() {
  }

  static void checkAndStartLocatingWithPermissionCheck(@NonNull ChooseCinemasActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, permissions)) {
      target.startLocating();
    } else {
      ActivityCompat.requestPermissions(target, permissions, 0);
    }
  }

  static void onLocationPermissionResult(@NonNull ChooseCinemasActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case 0:
      // Starts locating only when the grant results report the permission granted; a denial does
      // nothing.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.startLocating();
      }
      break;
      default:
      break;
    }
  }
}
