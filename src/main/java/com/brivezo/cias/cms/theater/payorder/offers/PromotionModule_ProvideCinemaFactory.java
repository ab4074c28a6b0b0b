/*
 * Turns PromotionModule.provideCinema into a Factory. get calls the module each time, but
 * DaggerPromotionComponent wraps it in DoubleCheck, so the module is read once per component.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.Factory;

public final class PromotionModule_ProvideCinemaFactory implements Factory<Cinema> {
  private final PromotionModule module;

  public PromotionModule_ProvideCinemaFactory(PromotionModule module) {  
    this.module = module;
  }

  @Override
  public Cinema get() {  
	  Cinema provided = module.provideCinema();
    // A null Cinema from the module throws NullPointerException here.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cinema> create(PromotionModule module) {  
    return new PromotionModule_ProvideCinemaFactory(module);
  }
}
