/*
 * Shows an Android Toast from either a literal message or a string resource id, with a short, long
 * or caller-chosen duration. Every overload funnels into showToast, which builds the toast and
 * shows it at once.
 */
package com.brivezo.cias.cms.theater.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Description: Toast Util
 *
 */
public final class ToastUtil {

    public static void showShort(Context context, int resid) {
        // Resource ids are turned into text through TextUtil.getString before display.
        showToast(context, TextUtil.getString(context, resid), Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, int resid) {
        showToast(context, TextUtil.getString(context, resid), Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * lengthType is passed straight to Toast, so it should be Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void show(Context context, int resid, int lengthType) {
        showToast(context, TextUtil.getString(context, resid), lengthType);
    }

    public static void show(Context context, String msg, int lengthType) {
        showToast(context, msg, lengthType);
    }

    private static void showToast(Context context, String msg, int lengthType) {
        Toast.makeText(context, msg, lengthType).show();
    }
}
