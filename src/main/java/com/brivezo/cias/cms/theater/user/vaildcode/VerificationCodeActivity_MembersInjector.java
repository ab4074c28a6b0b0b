/*
 * Assigns a VerificationCodePresenter to a VerificationCodeActivity, either from the stored
 * provider through injectMembers or directly through the static injectMPresenter, which
 * DaggerVerificationCodeComponent uses with a presenter it builds itself.
 */
package com.brivezo.cias.cms.theater.user.vaildcode;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationCodeActivity_MembersInjector
    implements MembersInjector<VerificationCodeActivity> {
  private final Provider<VerificationCodePresenter> presenterProvider;
  public VerificationCodeActivity_MembersInjector(Provider<VerificationCodePresenter> presenterProvider)  {
      this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<VerificationCodeActivity> create(Provider<VerificationCodePresenter> presenterProvider) {
    return new VerificationCodeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(VerificationCodeActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      VerificationCodeActivity instance, VerificationCodePresenter mPresenter) {
    // This is a direct field write that replaces any earlier presenter, so mPresenter must be
    // visible from this package.
    instance.mPresenter = mPresenter;
  }
}
