/*
 * Sets a NewPasswordActivity's mPresenter field to a NewPasswordPresenter. injectMembers gets the
 * presenter from the stored provider, while the static injectMPresenter takes it as an argument;
 * DaggerNewPasswordComponent uses the static form with a presenter it creates itself.
 */
package com.brivezo.cias.cms.theater.user.newpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPasswordActivity_MembersInjector
    implements MembersInjector<NewPasswordActivity> {
  private final Provider<NewPasswordPresenter> presenterProvider;

  public NewPasswordActivity_MembersInjector(Provider<NewPasswordPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewPasswordActivity> create(
      Provider<NewPasswordPresenter> presenterProvider) {
    return new NewPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewPasswordActivity instance) {
    // A presenter is requested from the provider on each call, so whether instances are shared is
    // decided by that provider alone.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      NewPasswordActivity instance, NewPasswordPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
