/*
 * Blurs a bitmap as a Glide transformation by handing it to Blur.of with a BlurFactor that holds
 * the radius, sampling and optional overlay color given at construction. Each transform call
 * writes the requested output size into that one shared factor before blurring. Cache identity
 * comes from key(), which is built from the factor's toString, and equals and hashCode both defer
 * to it.
 */
package com.brivezo.cms.cias.imageloader.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.brivezo.cms.cias.imageloader.interenal.Blur;
import com.brivezo.cms.cias.imageloader.interenal.BlurFactor;

public class BlurTransformation extends BitmapTransformation {
    private BlurFactor blurFactor;

    /**
     * Keeps whatever radius, sampling and color defaults BlurFactor itself provides.
     */
    public BlurTransformation() {
        blurFactor = new BlurFactor();
    }

    public BlurTransformation(int radius, int sampling) {
        blurFactor = new BlurFactor();
        blurFactor.radius = radius;
        blurFactor.sampling = sampling;
    }

    public BlurTransformation(int radius, int sampling, @ColorInt int color) {
        blurFactor = new BlurFactor();
        blurFactor.radius = radius;
        blurFactor.sampling = sampling;
        blurFactor.color = color;
    }

    @Override
    protected Bitmap transform(Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The factor is a single per-instance object whose width and height change on every call,
        // so locking it stops concurrent transforms from blurring with each other's sizes.
        synchronized (blurFactor) {
            blurFactor.width = outWidth;
            blurFactor.height = outHeight;
            return Blur.of(context, toTransform, blurFactor);
        }
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by key, so two separate instances built with the same parameters count as
        // the same transformation for Glide's caching.
        if (o instanceof BlurTransformation) {
            BlurTransformation other = (BlurTransformation) o;
            return other.key().equals(key());
        }
        return false;
    }

    @Override
    public String key() {
        return "com.brivezo.glide.transformation.Blur" + blurFactor.toString();
    }
}
