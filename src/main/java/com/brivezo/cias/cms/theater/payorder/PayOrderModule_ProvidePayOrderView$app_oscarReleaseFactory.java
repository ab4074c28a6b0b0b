/*
 * Adapts the module's providePayOrderView$app_oscarRelease() to a Factory<PayOrderContract.View>,
 * invoking it on every get(). DaggerPayOrderComponent wraps it in a caching provider, so one view
 * is shared per component.
 */
package com.brivezo.cias.cms.theater.payorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayOrderModule_ProvidePayOrderView$app_oscarReleaseFactory
    implements Factory<PayOrderContract.View> {
  private final PayOrderModule module;

  public PayOrderModule_ProvidePayOrderView$app_oscarReleaseFactory(PayOrderModule module) {
    this.module = module;
  }

  @Override
  public PayOrderContract.View get() {
    // A null view throws NullPointerException here rather than failing later inside the presenter.
    return Preconditions.checkNotNull(
        module.providePayOrderView$app_oscarRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PayOrderContract.View> create(PayOrderModule module) {
    return new PayOrderModule_ProvidePayOrderView$app_oscarReleaseFactory(module);
  }
}
