/*
 * Adapts PayOrderModule.provideMobile() to a Factory<String>, calling the module method on every
 * get() with no caching of its own.
 */
package com.brivezo.cias.cms.theater.payorder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PayOrderModule_ProvideMobileFactory implements Factory<String> {
  private final PayOrderModule module;

  public PayOrderModule_ProvideMobileFactory(PayOrderModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // A null from the module throws NullPointerException with this message instead of reaching the
    // presenter.
    return Preconditions.checkNotNull(module.provideMobile(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(PayOrderModule module) {
    return new PayOrderModule_ProvideMobileFactory(module);
  }
}
