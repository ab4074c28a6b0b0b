/*
 * Supplies the order code String from PromotionModule.provideOrderCode, asking the module on every
 * get. DaggerPromotionComponent keeps the first value for each component.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import dagger.internal.Factory;

public final class PromotionModule_ProvideOrderCodeFactory implements Factory<String> {
  private final PromotionModule module;

  public PromotionModule_ProvideOrderCodeFactory(PromotionModule module) {  
    this.module = module;
  }

  @Override
  public String get() {  
	String provided = module.provideOrderCode();
    // Only null is rejected; the code's content is not checked.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<String> create(PromotionModule module) {  
    return new PromotionModule_ProvideOrderCodeFactory(module);
  }
}
