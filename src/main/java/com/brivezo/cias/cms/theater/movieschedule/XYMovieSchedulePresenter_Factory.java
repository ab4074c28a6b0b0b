/*
 * Builds an XYMovieSchedulePresenter on demand from two providers, one for the API service and one
 * for the view, and asks each provider anew on every get. DaggerXYMovieScheduleComponent
 * constructs its presenter directly rather than through this factory.
 */
package com.brivezo.cias.cms.theater.movieschedule;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XYMovieSchedulePresenter_Factory implements Factory<XYMovieSchedulePresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<XYMovieScheduleContract.View> viewProvider;

  public XYMovieSchedulePresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<XYMovieScheduleContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public XYMovieSchedulePresenter get() {
    // Nothing is cached, so each get returns a new presenter. Whether the view is shared depends
    // on the view provider: a DoubleCheck-wrapped provider, for example, yields the same view
    // every time.
    return new XYMovieSchedulePresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<XYMovieSchedulePresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<XYMovieScheduleContract.View> viewProvider) {
    return new XYMovieSchedulePresenter_Factory(apiServiceProvider, viewProvider);
  }
}
