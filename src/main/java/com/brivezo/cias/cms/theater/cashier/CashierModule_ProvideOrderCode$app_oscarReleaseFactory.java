/*
 * Supplies the order code String from CashierModule on each get call, failing fast with
 * NullPointerException if the module returns null.
 */
package com.brivezo.cias.cms.theater.cashier;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CashierModule_ProvideOrderCode$app_oscarReleaseFactory implements Factory<String> {
  private final CashierModule module;

  public CashierModule_ProvideOrderCode$app_oscarReleaseFactory(CashierModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideOrderCode$app_oscarRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each call wraps the given module in a new factory that keeps no cached value.
   */
  public static Factory<String> create(CashierModule module) {
    return new CashierModule_ProvideOrderCode$app_oscarReleaseFactory(module);
  }
}
