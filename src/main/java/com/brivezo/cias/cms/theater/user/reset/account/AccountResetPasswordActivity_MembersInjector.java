/*
 * Assigns a ResetPasswordPresenter to an AccountResetPasswordActivity. injectMembers takes the
 * presenter from the stored provider. The static injectMPresenter lets a caller that already holds
 * a presenter, as DaggerResetPasswordComponent does, set the field without creating an injector.
 */
package com.brivezo.cias.cms.theater.user.reset.account;

import com.brivezo.cias.cms.theater.user.reset.ResetPasswordPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AccountResetPasswordActivity_MembersInjector
    implements MembersInjector<AccountResetPasswordActivity> {
  private final Provider<ResetPasswordPresenter> presenterProvider;
  public AccountResetPasswordActivity_MembersInjector(Provider<ResetPasswordPresenter> presenterProvider)  {
      this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AccountResetPasswordActivity> create(Provider<ResetPasswordPresenter> presenterProvider) {
    return new AccountResetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AccountResetPasswordActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      AccountResetPasswordActivity instance, ResetPasswordPresenter mPresenter) {
    // This is a direct field write, so mPresenter must be visible from this package; a second call
    // replaces the earlier presenter.
    instance.mPresenter = mPresenter;
  }
}
