/*
 * View helpers for iterating over children, setting text from a string resource, and styling a
 * Snackbar with calls that return the same Snackbar so they can be chained.
 */
@file:JvmName("ViewKt")

package com.brivezo.cias.cms.theater.common.kotlin

import android.graphics.drawable.ColorDrawable
import android.support.annotation.ColorInt
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.brivezo.cias.cms.theater.R

inline fun ViewGroup.foreach(body: (View) -> Unit) {
    (0..childCount - 1).forEach {
        val view = getChildAt(it)
        body(view)
    }
}

fun TextView.setTextResource(@StringRes id: Int) {
    text = context.getString(id)
}

fun Snackbar.background(@ColorInt color: Int): Snackbar {
    view.background = ColorDrawable(color)
    return this
}

fun Snackbar.textColor(@ColorInt color: Int): Snackbar {
    // If the Snackbar layout has no snackbar_text view, the call does nothing.
    view.findViewById<TextView>(R.id.snackbar_text)?.setTextColor(color)
    return this
}
