/*
 * Puts a MovieDetailPresenter into MovieDetailActivity's presenter field. It does this either from
 * a Provider through injectMembers, or directly through the static injectMPresenter, which
 * DaggerMovieDetailComponent calls with a presenter it has just built.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieDetailActivity_MembersInjector
    implements MembersInjector<MovieDetailActivity> {
  private final Provider<MovieDetailPresenter> presenterProvider;

  public MovieDetailActivity_MembersInjector(Provider<MovieDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MovieDetailActivity> create(
      Provider<MovieDetailPresenter> presenterProvider) {
    return new MovieDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MovieDetailActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(MovieDetailActivity instance, MovieDetailPresenter presenter) {
    // Direct field write, so presenter must stay non-private in the activity.
    instance.presenter = presenter;
  }
}
