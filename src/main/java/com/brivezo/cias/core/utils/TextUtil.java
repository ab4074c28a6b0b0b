package com.brivezo.cias.core.utils;

import android.content.Context;
import android.support.annotation.StringRes;

/**
 * Text helpers for the core package.
 */
public final class TextUtil {

    private TextUtil() {
    }

    /**
     * True for null or a zero-length text.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String getString(Context context, @StringRes int resId) {
        return context.getString(resId);
    }
}
