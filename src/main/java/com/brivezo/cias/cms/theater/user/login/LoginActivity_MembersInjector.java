/*
 * Assigns a LoginPresenter to LoginActivity's package-private presenter field, either taken from a
 * Provider through injectMembers or passed directly to the static injectMPresenter, which
 * DaggerLoginComponent calls.
 */
package com.brivezo.cias.cms.theater.user.login;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresenter> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<LoginPresenter> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // Takes one presenter from the provider per call.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(LoginActivity instance, LoginPresenter mPresenter) {
    instance.presenter = mPresenter;
  }
}
