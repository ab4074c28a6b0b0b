/*
 * Runs TabHomeFragment.loadNearestCinema only with fine-location permission, loading at once if it
 * is held and otherwise requesting it under code 4.
 */
package com.brivezo.cias.cms.theater.main.tabhome

import android.Manifest
import permissions.dispatcher.PermissionUtils

private val loadNearestCinemaRequestCode = 4
private val locationPermissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)

fun TabHomeFragment.loadNearestCinemaWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(activity, *locationPermissions)) {
        loadNearestCinema()
    } else {
        requestPermissions(locationPermissions, loadNearestCinemaRequestCode)
    }
}

/**
 * The fragment must forward its results here; other request codes are ignored.
 */
fun TabHomeFragment.onRequestPermissionsResult(requestCode:Int, grantResults: IntArray){
    when (requestCode) {
        loadNearestCinemaRequestCode -> if (PermissionUtils.verifyPermissions(*grantResults)) {
            loadNearestCinema()
        }
    }
}
