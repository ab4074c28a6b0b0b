package com.brivezo.cias.cms.theater.app;

import android.support.annotation.NonNull;

import com.brivezo.cms.cias.imageloader.transformation.RoundedCornersTransformation;
import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide extension behind {@code GlideRequest.roundedCorners(px, margin)}: the image is cut with
 * rounded corners of {@code px} pixels, inset by {@code margin} pixels.
 */
@GlideExtension
public final class TheaterGlideExtension {

    private TheaterGlideExtension() {
    }

    @NonNull
    @GlideOption
    public static RequestOptions roundedCorners(@NonNull RequestOptions options, int px, int margin) {
        return options.transform(new RoundedCornersTransformation(px, margin));
    }
}
