/*
 * Gates ImageSelectorActivity.crop behind READ_EXTERNAL_STORAGE. cropWithPermissionCheck crops at
 * once when the permission is held; otherwise it stores the path in pendingRequest and asks the
 * system. The activity forwards the system's answer to the two-argument
 * onRequestPermissionsResult, which crops or reports denial and then clears the request.
 */
@file:JvmName("ImageSelectorActivityPermissionsDispatcher")

package com.brivezo.cias.cms.theater.imageselector

import android.Manifest
import android.support.v4.app.ActivityCompat

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

internal val cropPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)

/**
 * Matched in the result handler to tell this request apart from others.
 */
internal val cropRequestCode = 3

/**
 * File-level, so only one request waits at a time; a second check before the answer replaces the
 * first path.
 */
private var pendingRequest: GrantableRequest? = null

fun ImageSelectorActivity.cropWithPermissionCheck(path: String) {
    if (PermissionUtils.hasSelfPermissions(this, *cropPermissions)) {
        crop(path)
    } else {
        pendingRequest = ImageSelectorActivityCropPermissionRequest(this, path)
        ActivityCompat.requestPermissions(this, cropPermissions, cropRequestCode)
    }
}

fun ImageSelectorActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        cropRequestCode -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingRequest?.grant()
            } else {
                deniedReadExternalStorage()
            }
            pendingRequest = null
        }
    }
}
