package com.brivezo.cias.core.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

/**
 * Screen size and unit helpers. init must run (TheaterApp does it) before the other methods.
 */
public final class ViewHelper {

    private static Context appContext;

    private ViewHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static DisplayMetrics getDisplayMetrics() {
        return appContext.getResources().getDisplayMetrics();
    }

    public static float dp2px(int dp) {
        return dp * getDisplayMetrics().density;
    }

    public static int getScreenWidthPx() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * Hides a text view that has nothing to show, and shows it again once it has text.
     */
    public static void friendlyShowTextView(TextView textView) {
        textView.setVisibility(TextUtil.isEmpty(textView.getText()) ? View.GONE : View.VISIBLE);
    }
}
