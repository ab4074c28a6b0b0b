/*
 * Supplies the cashier view by asking the CashierModule on every get call and rejecting a null
 * result. DaggerCashierComponent wraps this factory in DoubleCheck, so there the module is asked
 * only once.
 */
package com.brivezo.cias.cms.theater.cashier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CashierModule_ProvideCashierView$app_oscarReleaseFactory implements Factory<CashierContract.View> {
  private final CashierModule module;

  public CashierModule_ProvideCashierView$app_oscarReleaseFactory(CashierModule module) {
    this.module = module;
  }

  @Override
  public CashierContract.View get() {
    // A null from the module throws NullPointerException with this message before it can reach the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideCashierView$app_oscarRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CashierContract.View> create(CashierModule module) {
    return new CashierModule_ProvideCashierView$app_oscarReleaseFactory(module);
  }
}
