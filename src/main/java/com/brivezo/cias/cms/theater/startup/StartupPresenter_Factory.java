/*
 * Builds a StartupPresenter on every get() from the current values of an API service provider and
 * a view provider, with no caching. DaggerStartupComponent builds its presenter inline instead of
 * using this class.
 */
package com.brivezo.cias.cms.theater.startup;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartupPresenter_Factory implements Factory<StartupPresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<StartupContract.View> viewProvider;

  public StartupPresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<StartupContract.View> viewProvider) {

    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public StartupPresenter get() {
    // Two get() calls give two presenters; they share a view only if viewProvider itself caches.
    return new StartupPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<StartupPresenter> create(
      Provider<APIService> apiServiceProvider, Provider<StartupContract.View> viewProvider) {
    return new StartupPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
