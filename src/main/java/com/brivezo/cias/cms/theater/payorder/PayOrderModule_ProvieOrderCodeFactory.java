/*
 * Adapts PayOrderModule.provieOrderCode() to a Factory<String>, calling the module anew on each
 * get().
 */
package com.brivezo.cias.cms.theater.payorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayOrderModule_ProvieOrderCodeFactory implements Factory<String> {
  private final PayOrderModule module;

  public PayOrderModule_ProvieOrderCodeFactory(PayOrderModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provieOrderCode(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(PayOrderModule module) {
    return new PayOrderModule_ProvieOrderCodeFactory(module);
  }
}
