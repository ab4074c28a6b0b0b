/*
 * Sets the mPresenter field of a MovieScheduleFragment in one of two ways: injectMembers takes the
 * presenter from a provider, while the static injectMPresenter takes one that the caller built
 * itself, as the component does.
 */
package com.brivezo.cias.cms.theater.movieschedule;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieScheduleFragment_MembersInjector
    implements MembersInjector<MovieScheduleFragment> {
  private final Provider<XYMovieSchedulePresenter> mPresenterProvider;

  public MovieScheduleFragment_MembersInjector(
      Provider<XYMovieSchedulePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MovieScheduleFragment instance) {
    // Each call asks the provider again, so whether fragments share a presenter depends on the
    // provider passed to create.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static MembersInjector<MovieScheduleFragment> create(
      Provider<XYMovieSchedulePresenter> mPresenterProvider) {
    return new MovieScheduleFragment_MembersInjector(mPresenterProvider);
  }

  public static void injectMPresenter(
      MovieScheduleFragment instance, XYMovieSchedulePresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
