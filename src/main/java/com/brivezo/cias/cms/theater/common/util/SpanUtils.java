package com.brivezo.cias.cms.theater.common.util;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Builds styled text piece by piece. A style setter styles the current piece: the piece appended
 * last, or, before anything is appended, the first piece to come.
 * <pre>
 * new SpanUtils(ctx).append("余额：").append("¥ 12").setForegroundColor(red).create()
 * </pre>
 * colours only "¥ 12".
 */
public final class SpanUtils {

    private static final int NO_COLOR = 0;

    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /** Start of the piece appended last; -1 while nothing is appended. */
    private int pieceStart = -1;
    /** A colour set before the first append, for that first piece. */
    @ColorInt
    private int pendingColor = NO_COLOR;
    private boolean hasPendingColor;

    public SpanUtils(Context context) {
    }

    public SpanUtils append(CharSequence text) {
        pieceStart = builder.length();
        builder.append(text == null ? "" : text);
        if (hasPendingColor) {
            hasPendingColor = false;
            applyColor(pendingColor);
        }
        return this;
    }

    public SpanUtils setForegroundColor(@ColorInt int color) {
        if (pieceStart < 0) {
            pendingColor = color;
            hasPendingColor = true;
        } else {
            applyColor(color);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    private void applyColor(@ColorInt int color) {
        if (builder.length() > pieceStart) {
            builder.setSpan(new ForegroundColorSpan(color), pieceStart, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
