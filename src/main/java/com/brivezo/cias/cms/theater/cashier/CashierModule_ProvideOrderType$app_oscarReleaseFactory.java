/*
 * Supplies the order type from CashierModule as an Integer on every get call. Unlike its sibling
 * factories it applies no null check, and CashierPresenter_Factory later unboxes the value with
 * intValue.
 */
package com.brivezo.cias.cms.theater.cashier;

import dagger.internal.Factory;

public final class CashierModule_ProvideOrderType$app_oscarReleaseFactory implements Factory<Integer> {
  private final CashierModule module;

  public CashierModule_ProvideOrderType$app_oscarReleaseFactory(CashierModule module) {
    this.module = module;
  }

  @Override
  public Integer get() {
    return module.provideOrderType$app_oscarRelease();
  }

  public static Factory<Integer> create(CashierModule module) {
    return new CashierModule_ProvideOrderType$app_oscarReleaseFactory(module);
  }
}
