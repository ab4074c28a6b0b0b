/*
 * Builds a MovieDetailPresenter with a fresh get() from each provider on every call, so it caches
 * nothing itself. Any single-instance behaviour comes from the scope of the providers passed to
 * create.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieDetailPresenter_Factory implements Factory<MovieDetailPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<MovieDetailContract.View> viewProvider;

  public MovieDetailPresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<MovieDetailContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MovieDetailPresenter get() {
    return new MovieDetailPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<MovieDetailPresenter> create(
      Provider<APIService> apiServiceProvider, Provider<MovieDetailContract.View> viewProvider) {
    return new MovieDetailPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
