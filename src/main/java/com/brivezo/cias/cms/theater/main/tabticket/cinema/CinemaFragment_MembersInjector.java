/*
 * Dagger member injector that sets CinemaFragment's presenter field, asking the provider for a
 * value on each injectMembers call.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CinemaFragment_MembersInjector implements MembersInjector<CinemaFragment> {
  private final Provider<CinemaPresenter> presenterProvider;

  public CinemaFragment_MembersInjector(Provider<CinemaPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CinemaFragment> create(
      Provider<CinemaPresenter> presenterProvider) {
    return new CinemaFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CinemaFragment instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(CinemaFragment instance,
      CinemaPresenter mPresenter) {
    // Writes the field directly, so presenter must stay visible within this package.
    instance.presenter = mPresenter;
  }
}
