/*
 * Dagger factory that builds a new ImageSelectorPresenter on each get(), from an API service and a
 * view taken from its two providers.
 */
package com.brivezo.cias.cms.theater.imageselector;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImageSelectorPresenter_Factory implements Factory<ImageSelectorPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<ImageSelectorContract.View> viewProvider;

  public ImageSelectorPresenter_Factory(Provider<APIService> apiServiceProvider, Provider<ImageSelectorContract.View> viewProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ImageSelectorPresenter get() {  
    // Each call asks both providers again, so whether the view is shared across presenters depends
    // on the provider passed in, for example a DoubleCheck one.
    return new ImageSelectorPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<ImageSelectorPresenter> create(Provider<APIService> apiServiceProvider, Provider<ImageSelectorContract.View> viewProvider) {
    return new ImageSelectorPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
