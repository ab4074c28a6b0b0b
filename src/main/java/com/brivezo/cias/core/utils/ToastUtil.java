/*
 * Shows toasts: every overload funnels into showToast. The resource-id variants first resolve
 * their text through TextUtil.getString, and the short and long variants fix the duration.
 */
package com.brivezo.cias.core.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    public static void showShort(Context context, int resId) {
        showToast(context, TextUtil.getString(context, resId), Toast.LENGTH_SHORT);
    }

    public static void showShort(Context context, String resStr) {
        showToast(context, resStr, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, int resId) {
        showToast(context, TextUtil.getString(context, resId), Toast.LENGTH_LONG);
    }

    public static void showLong(Context context, String resStr) {
        showToast(context, resStr, Toast.LENGTH_LONG);
    }

    public static void show(Context context, int resId, int duration) {
        showToast(context, TextUtil.getString(context, resId), duration);
    }

    public static void show(Context context, String resStr, int duration) {
        showToast(context, resStr, duration);
    }

    private static void showToast(Context context, String msg, int duration) {
        // Toast.makeText needs a thread with a Looper, normally the main thread; each call creates
        // and shows a new toast.
        Toast toast = Toast.makeText(context, msg, duration);
        toast.show();
    }

}
