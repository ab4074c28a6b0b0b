/*
 * Draws the source bitmap through a shader into a pooled ARGB_8888 bitmap of the same size,
 * painting only a rounded rectangle inset by margin. The requested output size is ignored, so the
 * result always keeps the source dimensions. key, equals and hashCode all depend only on radius
 * and margin, so two instances with equal values are interchangeable for Glide's caches.
 */
package com.brivezo.cms.cias.imageloader.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Glide transformation that draws the bitmap with rounded corners of {@code radius} px, inset by
 * {@code margin} px on every side; the corners outside the rounded rect stay transparent.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private final int radius;
    private final int margin;

    public RoundedCornersTransformation(int radius, int margin) {
        this.radius = radius;
        this.margin = margin;
    }

    @Override
    protected Bitmap transform(Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform,
            int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // A bitmap reused from the pool may carry no alpha, so alpha is switched on to keep the
        // area outside the rect see-through.
        bitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For example, a 100x80 bitmap with margin 4 gives a rect from 4,4 to 96,76.
        RectF rect = new RectF(margin, margin, width - margin, height - margin);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // Detaches the canvas from the bitmap before the bitmap is handed back.
        canvas.setBitmap(null);
        return bitmap;
    }

    @Override
    public String key() {
        return "com.brivezo.glide.transformation.RoundedCorners(radius=" + radius + ", margin=" + margin + ")";
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RoundedCornersTransformation) {
            RoundedCornersTransformation other = (RoundedCornersTransformation) o;
            return other.radius == radius && other.margin == margin;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }
}
