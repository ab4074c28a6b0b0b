/*
 * Dagger factory that builds a new ComePresenter on each get, taking the API service and the view
 * from their providers at that moment. create only wraps the two providers.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie.come;

import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.main.tabticket.movie.FilmContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComePresenter_Factory implements Factory<ComePresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<FilmContract.View> viewProvider;

  public ComePresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<FilmContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ComePresenter get() {
    // Nothing is cached, so each call gives a separate presenter.
    return new ComePresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<ComePresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<FilmContract.View> viewProvider) {
    return new ComePresenter_Factory(apiServiceProvider, viewProvider);
  }
}
