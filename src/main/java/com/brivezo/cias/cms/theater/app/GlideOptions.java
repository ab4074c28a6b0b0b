/*
 * Extends Glide's RequestOptions so each chained option returns GlideOptions rather than the base
 * type, and adds the theater's rounded-corner and blur options. Each override calls the base
 * method and casts the result. The cast holds because the base returns this object or a clone of
 * it, and the clone keeps the GlideOptions class.
 */
package com.brivezo.cias.cms.theater.app;

import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivezo.cms.cias.imageloader.BlurExtension;

/**
 * Automatically generated from {@link com.bumptech.glide.annotation.GlideExtension} annotated classes.
 *
 * <p>Hand-kept here in Glide 4.8's generated form (no annotation processor runs).
 *
 * @see RequestOptions
 * @see TheaterGlideExtension
 * @see BlurExtension
 */
@SuppressWarnings("deprecation")
public final class GlideOptions extends RequestOptions implements Cloneable {
  @Override
  @NonNull
  @CheckResult
  public final GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions placeholder(@Nullable Drawable drawable) {
    return (GlideOptions) super.placeholder(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions error(@Nullable Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions centerCrop() {
    return (GlideOptions) super.centerCrop();
  }

  @Override
  @NonNull
  @CheckResult
  public final GlideOptions apply(@NonNull RequestOptions options) {
    // apply merges the given options into this one. GlideRequest and GlideRequests use it to turn
    // a plain RequestOptions into GlideOptions.
    return (GlideOptions) super.apply(options);
  }

  /**
   * @see TheaterGlideExtension#roundedCorners(RequestOptions, int, int)
   */
  @CheckResult
  @NonNull
  public GlideOptions roundedCorners(int px, int margin) {
    // The extension receives this object and its result is cast back, so it must return the
    // options it was given, not a new plain RequestOptions; otherwise the cast throws
    // ClassCastException.
    return (GlideOptions) TheaterGlideExtension.roundedCorners(this, px, margin);
  }

  /**
   * @see BlurExtension#blur(RequestOptions)
   */
  @CheckResult
  @NonNull
  public GlideOptions blur() {
    // BlurExtension.blur follows the same rule as roundedCorners: it must return the options
    // passed in.
    return (GlideOptions) BlurExtension.blur(this);
  }
}
