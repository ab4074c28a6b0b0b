/*
 * Static helpers that turn density-independent sizes and dimension resources into pixel sizes for
 * the current display.
 */
package com.brivezo.cias.cms.theater.common.util;

import android.content.Context;
import android.support.annotation.DimenRes;

/**
 * 资源尺寸换算
 */
public final class ResourceUtil {

    private ResourceUtil() {
    }

    /**
     * dp → px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dimen2px(Context context, @DimenRes int dimenRes) {
        // Android rounds the resource to whole pixels and keeps any non-zero size at least 1 px.
        return context.getResources().getDimensionPixelSize(dimenRes);
    }
}
