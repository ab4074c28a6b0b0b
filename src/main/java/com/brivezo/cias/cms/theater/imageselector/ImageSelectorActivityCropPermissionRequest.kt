/*
 * Holds a crop deferred until READ_EXTERNAL_STORAGE is granted: grant crops the saved path, cancel
 * reports denial, and proceed asks for the permission again.
 */
package com.brivezo.cias.cms.theater.imageselector

import android.support.v4.app.ActivityCompat

import java.lang.ref.WeakReference

import permissions.dispatcher.GrantableRequest

internal class ImageSelectorActivityCropPermissionRequest(target: ImageSelectorActivity, private val path: String) : GrantableRequest {
    /**
     * A weak reference, so a waiting request does not keep a destroyed activity alive; each method
     * does nothing once it is cleared.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        val aTarget = activityRef.get() ?: return
        ActivityCompat.requestPermissions(aTarget,
                cropPermissions,
                cropRequestCode)
    }

    override fun cancel() {
        val aTarget = activityRef.get() ?: return
        aTarget.deniedReadExternalStorage()
    }

    override fun grant() {
        val aTarget = activityRef.get() ?: return
        aTarget.crop(path)
    }
}
