/*
 * Sets the presenter field on a PayOrderActivity, either directly with a supplied presenter
 * through injectPresenter or through injectMembers, which asks the stored provider once per call.
 */
package com.brivezo.cias.cms.theater.payorder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayOrderActivity_MembersInjector implements MembersInjector<PayOrderActivity> {
  private final Provider<PayOrderPresenter> presenterProvider;

  public PayOrderActivity_MembersInjector(Provider<PayOrderPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PayOrderActivity> create(
      Provider<PayOrderPresenter> presenterProvider) {
    return new PayOrderActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PayOrderActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Writes the field directly, so whatever is passed, null included, replaces the activity's
   * current presenter.
   */
  public static void injectPresenter(PayOrderActivity instance, PayOrderPresenter presenter) {
    instance.presenter = presenter;
  }
}
