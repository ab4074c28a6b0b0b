/*
 * Puts the activity's location start behind the fine and coarse location runtime permissions.
 * requestLocationWithPermissionCheck either starts locating at once or sends a request tagged
 * REQUEST_LOCATION. handlePermissionResult starts locating only for that request code, and only
 * when the grant results verify.
 */
package com.brivezo.cias.cms.theater.choosecity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

// 生成的PermissionsDispatcher代码，用于控制是否使用GPS及WIFI定位
final class ChooseCityActivityPermissionsDispatcher {

	private static final String[] locationPermissions = new String[]{ 
		"android.permission.ACCESS_FINE_LOCATION", 
		"android.permission.ACCESS_COARSE_LOCATION" 
	};

	private static final int REQUEST_LOCATION = 1;

	private ChooseCityActivityPermissionsDispatcher() {
	}

	static void requestLocationWithPermissionCheck(ChooseCityActivity target) {
		if (PermissionUtils.hasSelfPermissions(target, locationPermissions)) {
			target.startLocationWithPermission();
		} else {
			ActivityCompat.requestPermissions(target, locationPermissions, REQUEST_LOCATION);
		}
	}

	static void handlePermissionResult(ChooseCityActivity target, int requestCode, int[] grantResults) {
		switch (requestCode) {
		case REQUEST_LOCATION:
			// When the request is denied, nothing is started and the list still loads without a
			// location entry being resolved.
			if (PermissionUtils.verifyPermissions(grantResults)) {
				target.startLocationWithPermission();
			}
			break;
		default:
			break;
		}
	}
}
