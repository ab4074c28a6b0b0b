/*
 * Puts a LiteLoginPresenter into LiteLoginDialogFragment.liteLoginPresenter. It is either fetched
 * from the provider on each injectMembers call or passed in through the static
 * injectLiteLoginPresenter, which DaggerLiteLoginComponent uses with its cached presenter.
 */
package com.brivezo.cias.cms.theater.user.login.lite.dialog;

import com.brivezo.cias.cms.theater.user.login.lite.LiteLoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LiteLoginDialogFragment_MembersInjector implements MembersInjector<LiteLoginDialogFragment> {
  private final Provider<LiteLoginPresenter> presenterProvider;

  public LiteLoginDialogFragment_MembersInjector(Provider<LiteLoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LiteLoginDialogFragment> create(
      Provider<LiteLoginPresenter> presenterProvider) {
    return new LiteLoginDialogFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LiteLoginDialogFragment instance) {
    injectLiteLoginPresenter(instance, presenterProvider.get());
  }

  public static void injectLiteLoginPresenter(
      LiteLoginDialogFragment instance, LiteLoginPresenter liteLoginPresenter) {
    // Direct field write: the field must stay visible to this package, and injecting again
    // replaces any earlier presenter.
    instance.liteLoginPresenter = liteLoginPresenter;
  }
}
