package com.brivezo.cms.cias.imageloader.interenal;

import android.graphics.Color;

/**
 * Settings of one blur: the target size in px, the blur radius in px of the sampled bitmap, the
 * down-sampling divisor and a colour laid over the picture (transparent: none).
 */
public class BlurFactor {

    public static final int DEFAULT_RADIUS = 25;
    public static final int DEFAULT_SAMPLING = 1;

    public int width;
    public int height;
    public int radius = DEFAULT_RADIUS;
    public int sampling = DEFAULT_SAMPLING;
    public int color = Color.TRANSPARENT;

    @Override
    public String toString() {
        return "(width=" + width + ", height=" + height + ", radius=" + radius + ", sampling=" + sampling
                + ", color=" + color + ")";
    }
}
