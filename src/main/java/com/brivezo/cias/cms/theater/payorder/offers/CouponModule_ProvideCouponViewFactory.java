/*
 * Adapts CouponModule.provideCouponView into a Factory whose get calls the module on every call.
 * Caching happens only in the DoubleCheck wrapper that DaggerCouponComponent adds.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import dagger.internal.Factory;

public final class CouponModule_ProvideCouponViewFactory implements Factory<CouponAndPromotionContract.CouponView> {
  private final CouponModule module;

  public CouponModule_ProvideCouponViewFactory(CouponModule module) {  
    this.module = module;
  }

  @Override
  public CouponAndPromotionContract.CouponView get() {  
	  CouponAndPromotionContract.CouponView provided = module.provideCouponView();
    // A null view throws here, so CouponPresenter never gets a null CouponView through this path.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CouponAndPromotionContract.CouponView> create(CouponModule module) {  
    return new CouponModule_ProvideCouponViewFactory(module);
  }
}
