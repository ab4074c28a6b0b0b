/*
 * Adapts the module's provideOrderCode$app_oscarRelease() to a Factory<Cinema>; its result is a
 * Cinema, not a code string, and the module is asked again on each get().
 */
package com.brivezo.cias.cms.theater.payorder;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayOrderModule_ProvideOrderCode$app_oscarReleaseFactory
    implements Factory<Cinema> {
  private final PayOrderModule module;

  public PayOrderModule_ProvideOrderCode$app_oscarReleaseFactory(PayOrderModule module) {
    this.module = module;
  }

  @Override
  public Cinema get() {
    // Rejects a null Cinema by throwing NullPointerException, so get() never returns null.
    return Preconditions.checkNotNull(
        module.provideOrderCode$app_oscarRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cinema> create(PayOrderModule module) {
    return new PayOrderModule_ProvideOrderCode$app_oscarReleaseFactory(module);
  }
}
