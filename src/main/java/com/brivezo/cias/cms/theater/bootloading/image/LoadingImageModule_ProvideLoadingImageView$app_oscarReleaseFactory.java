/*
 * Adapts LoadingImageModule's view-providing method to Dagger's Factory interface. Each get asks
 * the module again, so caching is left to the provider that wraps this, such as the DoubleCheck in
 * DaggerLoadingImageComponent.
 */
package com.brivezo.cias.cms.theater.bootloading.image;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoadingImageModule_ProvideLoadingImageView$app_oscarReleaseFactory
    implements Factory<LoadingImageContract.View> {
  private final LoadingImageModule module;

  public LoadingImageModule_ProvideLoadingImageView$app_oscarReleaseFactory(
      LoadingImageModule module) {
    this.module = module;
  }

  @Override
  public LoadingImageContract.View get() {
    // A null from the module throws NullPointerException instead of being passed on.
    return Preconditions.checkNotNull(
        module.provideLoadingImageView$app_oscarRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoadingImageContract.View> create(LoadingImageModule module) {
    return new LoadingImageModule_ProvideLoadingImageView$app_oscarReleaseFactory(module);
  }
}
