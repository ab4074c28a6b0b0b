/*
 * Sets LiteLoginActivity.mPresenter from a LiteLoginPresenter provider. injectMembers pulls one
 * presenter per call, while the static injectMPresenter lets a caller pass an instance it already
 * holds.
 */
package com.brivezo.cias.cms.theater.user.login.lite;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiteLoginActivity_MembersInjector
    implements MembersInjector<LiteLoginActivity> {
  private final Provider<LiteLoginPresenter> presenterProvider;

  public LiteLoginActivity_MembersInjector(Provider<LiteLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LiteLoginActivity> create(
      Provider<LiteLoginPresenter> presenterProvider) {
    return new LiteLoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiteLoginActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(LiteLoginActivity instance, LiteLoginPresenter mPresenter) {
    // Writes the field directly, so mPresenter must not be private.
    instance.mPresenter = mPresenter;
  }
}
