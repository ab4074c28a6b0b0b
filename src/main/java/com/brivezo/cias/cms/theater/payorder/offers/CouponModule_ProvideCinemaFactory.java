/*
 * Exposes CouponModule.provideCinema as a Factory. get calls the module each time, but
 * DaggerCouponComponent wraps it in DoubleCheck, so the module is asked only once per component.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.Factory;

public final class CouponModule_ProvideCinemaFactory implements Factory<Cinema> {
  private final CouponModule module;

  public CouponModule_ProvideCinemaFactory(CouponModule module) {  
    this.module = module;
  }

  @Override
  public Cinema get() {  
	  Cinema provided = module.provideCinema();
    // A null from the module fails fast here with NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cinema> create(CouponModule module) {  
    return new CouponModule_ProvideCinemaFactory(module);
  }
}
