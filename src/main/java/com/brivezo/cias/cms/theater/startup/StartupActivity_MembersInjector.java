/*
 * Sets a StartupActivity's mPresenter field in one of two ways. injectMembers takes a presenter
 * from the stored provider. The static injectMPresenter takes one passed in directly, and
 * DaggerStartupComponent calls it with a presenter it builds itself.
 */
package com.brivezo.cias.cms.theater.startup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartupActivity_MembersInjector implements MembersInjector<StartupActivity> {
  private final Provider<StartupPresenter> presenterProvider;

  public StartupActivity_MembersInjector(Provider<StartupPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartupActivity> create(
      Provider<StartupPresenter> presenterProvider) {
    return new StartupActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartupActivity instance) {
    // The provider is asked once for each call, so each injection may receive a different
    // presenter.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(StartupActivity instance, StartupPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
