/*
 * Glide app module that keeps Glide's default builder options and turns off manifest parsing of
 * Glide modules.
 */
package com.brivezo.cias.cms.theater.app

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.module.AppGlideModule

class TheaterGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context?, builder: GlideBuilder?) {
        super.applyOptions(context, builder)
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

}
