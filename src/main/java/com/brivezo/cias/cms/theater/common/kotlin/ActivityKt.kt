/*
 * Guards dialog display against an Activity that is finishing or destroyed; the nullable variant
 * also treats null as unsafe.
 */
@file:JvmName("ActivityKt")

package com.brivezo.cias.cms.theater.common.kotlin

import android.app.Activity

inline fun Activity.safeShowDialog(body: () -> Unit) {
    if (!isFinishing && !isDestroyed) {
        body()
    }
}

fun Activity?.isSafeShowDialog(): Boolean =
        this != null && !isFinishing && !isDestroyed
