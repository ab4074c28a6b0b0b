/*
 * Assigns a ResetPasswordPresenter to a LoginResetPasswordActivity. injectMembers takes the
 * presenter from the stored provider. The static injectMPresenter lets
 * DaggerResetPasswordComponent set the field with a presenter it built itself, without an injector
 * instance.
 */
package com.brivezo.cias.cms.theater.user.reset.login;

import com.brivezo.cias.cms.theater.user.reset.ResetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginResetPasswordActivity_MembersInjector
    implements MembersInjector<LoginResetPasswordActivity> {
  private final Provider<ResetPasswordPresenter> presenterProvider;
  public LoginResetPasswordActivity_MembersInjector(Provider<ResetPasswordPresenter> presenterProvider)  {
      this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginResetPasswordActivity> create(Provider<ResetPasswordPresenter> presenterProvider) {
    return new LoginResetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginResetPasswordActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      LoginResetPasswordActivity instance, ResetPasswordPresenter mPresenter) {
    // This is a direct field write that overwrites any presenter already present, so mPresenter
    // must be visible from this package.
    instance.mPresenter = mPresenter;
  }
}
