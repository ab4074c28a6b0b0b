/*
 * Supplies the pay-result view by calling PaySuccessModule.providePaySuccessView. get throws a
 * NullPointerException if the module returns null, while proxyProvidePaySuccessView passes the
 * value through unchecked.
 */
package com.brivezo.cias.cms.theater.paysuccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaySuccessModule_ProvidePaySuccessViewFactory
    implements Factory<PaySuccessContract.View> {
  private final PaySuccessModule module;

  public PaySuccessModule_ProvidePaySuccessViewFactory(PaySuccessModule module) {  
    this.module = module;
  }

  @Override
  public PaySuccessContract.View get() {  
    // The module returns whatever view the activity passed; DaggerPaySuccessCompenent wraps this
    // factory in DoubleCheck, so this check runs once per component.
    return Preconditions.checkNotNull(
        module.providePaySuccessView(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaySuccessContract.View> create(PaySuccessModule module) {  
    return new PaySuccessModule_ProvidePaySuccessViewFactory(module);
  }

  /** Proxies {@link PaySuccessModule#providePaySuccessView()}. */
  public static PaySuccessContract.View proxyProvidePaySuccessView(PaySuccessModule instance) {  
    return instance.providePaySuccessView();
  }
}
