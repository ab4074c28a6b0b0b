/*
 * Sets a CashierActivity's presenter field from a Provider<CashierPresenter>. injectMembers takes
 * one presenter per call and hands it to the static injectMPresenter, which other code can also
 * call with a presenter it already has.
 */
package com.brivezo.cias.cms.theater.cashier;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashierActivity_MembersInjector implements MembersInjector<CashierActivity> {
  private final Provider<CashierPresenter> presenterProvider;

  public CashierActivity_MembersInjector(Provider<CashierPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashierActivity> create(
      Provider<CashierPresenter> presenterProvider) {
    return new CashierActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashierActivity instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter must stay visible to this package.
   */
  public static void injectMPresenter(CashierActivity instance, CashierPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
