/*
 * Base for the app's Glide bitmap transformations. The final transform resolves the requested size
 * and passes the app context, Glide's bitmap pool and the source bitmap to the subclass. It then
 * wraps the result so Glide can manage it with the pool. Subclasses also supply key(), whose UTF-8
 * bytes form the disk cache key.
 */
package com.brivezo.cms.cias.imageloader.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.request.target.Target;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Base of the app's Glide bitmap transformations: hands the subclass the context, the pool and the
 * source bitmap with the target size resolved, and keys the disk cache by {@link #key()}.
 */
public abstract class BitmapTransformation implements Transformation<Bitmap> {

    private static final Charset KEY_CHARSET = Charset.forName("UTF-8");

    @NonNull
    @Override
    public final Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource,
            int outWidth, int outHeight) {
        Bitmap toTransform = resource.get();
        // SIZE_ORIGINAL asks for the source size.
        int targetWidth = outWidth == Target.SIZE_ORIGINAL ? toTransform.getWidth() : outWidth;
        int targetHeight = outHeight == Target.SIZE_ORIGINAL ? toTransform.getHeight() : outHeight;
        // A size that is still not positive after resolving, such as 0, leaves nothing to draw
        // into, so this throws before the pool is fetched.
        if (targetWidth <= 0 || targetHeight <= 0) {
            throw new IllegalArgumentException("Cannot transform to " + outWidth + "x" + outHeight);
        }
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, targetWidth, targetHeight);
        // If the subclass returned the source bitmap, nothing changed, so the original resource is
        // reused instead of being wrapped again.
        if (toTransform.equals(transformed)) {
            return resource;
        }
        return BitmapResource.obtain(transformed, pool);
    }

    protected abstract Bitmap transform(Context context, @NonNull BitmapPool pool, @NonNull Bitmap toTransform,
            int outWidth, int outHeight);

    /**
     * Must change whenever the output would, since it alone feeds the disk cache key.
     */
    public abstract String key();

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(KEY_CHARSET));
    }
}
