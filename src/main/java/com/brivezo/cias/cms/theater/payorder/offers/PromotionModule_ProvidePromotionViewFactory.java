/*
 * Adapts PromotionModule.providePromotionView into a Factory that calls the module on each get.
 * The single cached view per component comes from the DoubleCheck wrapper in
 * DaggerPromotionComponent.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import dagger.internal.Factory;

public final class PromotionModule_ProvidePromotionViewFactory implements Factory<CouponAndPromotionContract.PromotionView> {
  private final PromotionModule module;

  public PromotionModule_ProvidePromotionViewFactory(PromotionModule module) {  
    this.module = module;
  }

  @Override
  public CouponAndPromotionContract.PromotionView get() {  
    CouponAndPromotionContract.PromotionView provided = module.providePromotionView();
    // Rejects a null view, so PromotionPresenter never receives one through this factory.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CouponAndPromotionContract.PromotionView> create(PromotionModule module) {  
    return new PromotionModule_ProvidePromotionViewFactory(module);
  }
}
