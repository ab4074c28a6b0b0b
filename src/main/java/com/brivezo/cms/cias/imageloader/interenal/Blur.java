package com.brivezo.cms.cias.imageloader.interenal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;

/**
 * Blurs a bitmap as a {@link BlurFactor} says: the source is centre-cropped into the target size
 * divided by the sampling, tinted with the factor's colour, then box-blurred (a horizontal and a
 * vertical pass, twice) with the factor's radius.
 */
public final class Blur {

    private static final int PASSES = 2;

    private Blur() {
    }

    public static Bitmap of(Context context, Bitmap source, BlurFactor factor) {
        int sampling = Math.max(1, factor.sampling);
        int targetWidth = factor.width > 0 ? factor.width : source.getWidth();
        int targetHeight = factor.height > 0 ? factor.height : source.getHeight();
        int width = Math.max(1, targetWidth / sampling);
        int height = Math.max(1, targetHeight / sampling);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(source, centerCropRect(source.getWidth(), source.getHeight(), width, height),
                new Rect(0, 0, width, height), paint);
        if (factor.color != 0) {
            canvas.drawColor(factor.color, PorterDuff.Mode.SRC_ATOP);
        }

        int radius = Math.max(0, factor.radius);
        if (radius > 0) {
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] buffer = new int[pixels.length];
            for (int i = 0; i < PASSES; i++) {
                boxBlur(pixels, buffer, width, height, radius, true);
                boxBlur(buffer, pixels, width, height, radius, false);
            }
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }
        return bitmap;
    }

    /** The part of a srcW x srcH picture that fills a dstW x dstH box at the same aspect ratio. */
    private static Rect centerCropRect(int srcW, int srcH, int dstW, int dstH) {
        if ((long) srcW * dstH > (long) srcH * dstW) {
            int w = (int) ((long) srcH * dstW / dstH);
            int left = (srcW - w) / 2;
            return new Rect(left, 0, left + w, srcH);
        } else {
            int h = (int) ((long) srcW * dstH / dstW);
            int top = (srcH - h) / 2;
            return new Rect(0, top, srcW, top + h);
        }
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, averaging every channel over
     * 2 * radius + 1 pixels with the edge pixels repeated.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            long a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                int p = in[start + clamp(k, length) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (int) ((a / window) << 24 | (r / window) << 16 | (g / window) << 8 | (b / window));
                int leaving = in[start + clamp(i - radius, length) * step];
                int entering = in[start + clamp(i + radius + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
