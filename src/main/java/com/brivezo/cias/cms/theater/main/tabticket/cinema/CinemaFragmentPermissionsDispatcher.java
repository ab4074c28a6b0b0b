/*
 * Runs locate on the fragment only when the fine location permission is held. Otherwise it asks
 * for the permission and finishes the call when the answer arrives under request code 2.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import permissions.dispatcher.PermissionUtils;

final class CinemaFragmentPermissionsDispatcher {
  private static final String[] LOCATION_PERMISSIONS = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private CinemaFragmentPermissionsDispatcher() {
  }

  static void locateWithPermissionCheck(CinemaFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), LOCATION_PERMISSIONS)) {
      target.locate();
    } else {
      // Code 2 must match the case in handlePermissionResult; a denial simply skips locate.
      target.requestPermissions(LOCATION_PERMISSIONS, 2);
    }
  }

  static void handlePermissionResult(CinemaFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case 2:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.locate();
        }
        break;
      default:
        break;
    }
  }
}
