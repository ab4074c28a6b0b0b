/*
 * Supplies the order code by calling PaySuccessModule.provideOrderCode. get rejects a null code
 * with a NullPointerException, while proxyProvideOrderCode returns the raw value with no check.
 */
package com.brivezo.cias.cms.theater.paysuccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaySuccessModule_ProvideOrderCodeFactory implements Factory<String> {
  private final PaySuccessModule module;

  public PaySuccessModule_ProvideOrderCodeFactory(PaySuccessModule module) {  
    this.module = module;
  }

  @Override
  public String get() {  
    // A missing "extra_order_code" extra therefore fails when DaggerPaySuccessCompenent first
    // reads the order code, not later inside the presenter.
    return Preconditions.checkNotNull(
        module.provideOrderCode(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(PaySuccessModule module) {  
    return new PaySuccessModule_ProvideOrderCodeFactory(module);
  }

  /** Proxies {@link PaySuccessModule#provideOrderCode()}. */
  public static String proxyProvideOrderCode(PaySuccessModule instance) {  
    return instance.provideOrderCode();
  }
}
