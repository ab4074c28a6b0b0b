/*
 * Builds an ImageShowPresenter from an API service provider and a view provider. Each get() reads
 * one value from each provider, API service first and then view, and returns a new presenter. No
 * null checks are applied, and create is a static shorthand for the constructor.
 */
package com.brivezo.cias.cms.theater.imageshow;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageShowPresenter_Factory implements Factory<ImageShowPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<ImageShowContract.View> viewProvider;

  public ImageShowPresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<ImageShowContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ImageShowPresenter get() {
    return new ImageShowPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<ImageShowPresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<ImageShowContract.View> viewProvider) {
    return new ImageShowPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
