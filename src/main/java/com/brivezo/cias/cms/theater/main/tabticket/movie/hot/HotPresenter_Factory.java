package com.brivezo.cias.cms.theater.main.tabticket.movie.hot;

import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.main.tabticket.movie.FilmContract;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new HotPresenter on each get, using the API service and view its
 * providers supply at that moment. create only wraps the providers.
 */
public final class HotPresenter_Factory implements Factory<HotPresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<FilmContract.View> viewProvider;

  public HotPresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<FilmContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HotPresenter get() {
    // Nothing is cached, so every call yields a separate presenter.
    return new HotPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<HotPresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<FilmContract.View> viewProvider) {
    return new HotPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
