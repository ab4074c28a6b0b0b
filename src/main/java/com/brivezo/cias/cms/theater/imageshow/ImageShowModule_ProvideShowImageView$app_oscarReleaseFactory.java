/*
 * Adapts ImageShowModule's view-providing method to the Factory interface: each get() asks the
 * module again and rejects a null result with a NullPointerException. The image-show component
 * wraps this factory in DoubleCheck, so the module is asked only once per component.
 */
package com.brivezo.cias.cms.theater.imageshow;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageShowModule_ProvideShowImageView$app_oscarReleaseFactory
    implements Factory<ImageShowContract.View> {
  private final ImageShowModule module;

  public ImageShowModule_ProvideShowImageView$app_oscarReleaseFactory(
      ImageShowModule module) {
    this.module = module;
  }

  @Override
  public ImageShowContract.View get() {
    return Preconditions.checkNotNull(
        module.provideShowImageView$app_oscarRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageShowContract.View> create(ImageShowModule module) {
    return new ImageShowModule_ProvideShowImageView$app_oscarReleaseFactory(module);
  }
}
