package com.brivezo.cms.cias.imageloader;

import android.support.annotation.NonNull;

import com.bumptech.glide.annotation.GlideExtension;
import com.bumptech.glide.annotation.GlideOption;
import com.bumptech.glide.request.RequestOptions;
import com.brivezo.cms.cias.imageloader.transformation.BlurTransformation;

/**
 * Glide extension behind {@code GlideRequest.blur()} / {@code GlideOptions.blur()}: the request
 * is transformed by a {@link BlurTransformation} with the default factor.
 */
@GlideExtension
public final class BlurExtension {

    private BlurExtension() {
    }

    @NonNull
    @GlideOption
    public static RequestOptions blur(@NonNull RequestOptions options) {
        return options.transform(new BlurTransformation());
    }
}
