/*
 * Dagger factory that returns the view from ImageSelectorModule.provideImageSelectorView on each
 * get(), with no caching of its own.
 */
package com.brivezo.cias.cms.theater.imageselector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImageSelectorModule_ProvideImageSelectorViewFactory implements Factory<ImageSelectorContract.View> {
  private final ImageSelectorModule module;

  public ImageSelectorModule_ProvideImageSelectorViewFactory(ImageSelectorModule module) {  
    this.module = module;
  }

  @Override
  public ImageSelectorContract.View get() {  
    // If the module returns null, this throws NullPointerException with the message instead of
    // injecting null.
    return Preconditions.checkNotNull(module.provideImageSelectorView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ImageSelectorContract.View> create(ImageSelectorModule module) {
    return new ImageSelectorModule_ProvideImageSelectorViewFactory(module);
  }
}
