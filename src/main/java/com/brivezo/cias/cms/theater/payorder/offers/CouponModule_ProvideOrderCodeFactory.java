/*
 * Supplies the order code String from CouponModule.provideOrderCode, calling the module on each
 * get. DaggerCouponComponent keeps the first result for the life of the component.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import dagger.internal.Factory;

public final class CouponModule_ProvideOrderCodeFactory implements Factory<String> {
  private final CouponModule module;

  public CouponModule_ProvideOrderCodeFactory(CouponModule module) {  
    this.module = module;
  }

  @Override
  public String get() {  
	String provided = module.provideOrderCode();
    // Only null is rejected; the string's content is not checked.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(CouponModule module) {
    return new CouponModule_ProvideOrderCodeFactory(module);
  }
}
