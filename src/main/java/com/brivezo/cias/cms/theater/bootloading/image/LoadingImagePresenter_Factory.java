/*
 * Creates LoadingImagePresenter instances on demand. Each get pulls an API service and a view from
 * the two providers and builds a new presenter from them, so nothing is cached at this level.
 */
package com.brivezo.cias.cms.theater.bootloading.image;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingImagePresenter_Factory implements Factory<LoadingImagePresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<LoadingImageContract.View> viewProvider;

  public LoadingImagePresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<LoadingImageContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoadingImagePresenter get() {
    // Whether the two arguments are new or shared on each call depends entirely on the providers
    // passed to create.
    return new LoadingImagePresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<LoadingImagePresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<LoadingImageContract.View> viewProvider) {
    return new LoadingImagePresenter_Factory(apiServiceProvider, viewProvider);
  }
}
