/*
 * Builds a new MainPresenter on each get() by reading one value from each of three providers, in
 * the order API service, location client, view. create is a static shorthand for the constructor.
 * Unlike the main component's inline construction, no null checks are applied, so a null from a
 * provider reaches the presenter.
 */
package com.brivezo.cias.cms.theater.main;

import com.baidu.location.LocationClient;
import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<LocationClient> locationClientProvider;

  private final Provider<MainContract.View> viewProvider;

  public MainPresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<LocationClient> locationClientProvider,
      Provider<MainContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.locationClientProvider = locationClientProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MainPresenter get() {
    return new MainPresenter(
        apiServiceProvider.get(), locationClientProvider.get(), viewProvider.get());
  }

  public static Factory<MainPresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<LocationClient> locationClientProvider,
      Provider<MainContract.View> viewProvider) {
    return new MainPresenter_Factory(apiServiceProvider, locationClientProvider, viewProvider);
  }
}
