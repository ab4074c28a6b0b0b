/*
 * Sets RegisterOrRestPwdActivity.presenter in one of two ways: from a stored Provider through
 * injectMembers, or, as DaggerRegisterOrResetPwdComponent does, by passing an already-built
 * presenter to the static injectMPresenter.
 */
package com.brivezo.cias.cms.theater.user.register_resetpwd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterOrRestPwdActivity_MembersInjector
    implements MembersInjector<RegisterOrRestPwdActivity> {
  private final Provider<RegisterOrRestPwdPresenter> presenterProvider;

  public RegisterOrRestPwdActivity_MembersInjector(
      Provider<RegisterOrRestPwdPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RegisterOrRestPwdActivity> create(
      Provider<RegisterOrRestPwdPresenter> presenterProvider) {
    return new RegisterOrRestPwdActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RegisterOrRestPwdActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      RegisterOrRestPwdActivity instance, RegisterOrRestPwdPresenter presenter) {
    // Direct field write; it depends on presenter staying visible to this package.
    instance.presenter = presenter;
  }
}
