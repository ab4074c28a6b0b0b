/*
 * Builds a new ChooseCityPresenter on every get, taking the API service, location client and view
 * from their providers in constructor order. create only wraps the three providers in a new
 * factory.
 */
package com.brivezo.cias.cms.theater.choosecity;

import com.baidu.location.LocationClient;
import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseCityPresenter_Factory implements Factory<ChooseCityPresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<LocationClient> locationClientProvider;
  private final Provider<ChooseCityContract.View> viewProvider;

  public ChooseCityPresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<LocationClient> locationClientProvider,
      Provider<ChooseCityContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.locationClientProvider = locationClientProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChooseCityPresenter get() {  
    // Nothing is cached here, so any sharing of presenters comes from how this factory is scoped
    // in the graph.
    return new ChooseCityPresenter(
        apiServiceProvider.get(),
        locationClientProvider.get(),
        viewProvider.get());
  }

  public static Factory<ChooseCityPresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<LocationClient> locationClientProvider,
      Provider<ChooseCityContract.View> viewProvider) {
    return new ChooseCityPresenter_Factory(apiServiceProvider, locationClientProvider, viewProvider);
  }
}
