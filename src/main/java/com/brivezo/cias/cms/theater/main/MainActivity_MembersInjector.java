/*
 * Sets MainActivity's presenter field in one of two ways: injectMembers takes a value from the
 * held Provider, and the static injectMPresenter assigns one directly. DaggerMainComponent uses
 * injectMPresenter after building the presenter itself, which relies on the field not being
 * private.
 */
package com.brivezo.cias.cms.theater.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> presenterProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<MainPresenter> presenterProvider) {
    return new MainActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      MainActivity instance, MainPresenter presenter) {
    instance.presenter = presenter;
  }
}
