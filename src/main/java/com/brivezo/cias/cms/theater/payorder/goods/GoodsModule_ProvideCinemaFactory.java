/*
 * Adapts GoodsModule.provideCinema() to a Factory<Cinema>, calling the module on each get() with
 * no caching of its own.
 */
package com.brivezo.cias.cms.theater.payorder.goods;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsModule_ProvideCinemaFactory implements Factory<Cinema> {
  private final GoodsModule module;

  public GoodsModule_ProvideCinemaFactory(GoodsModule module) {
    this.module = module;
  }

  @Override
  public Cinema get() {
    // A null Cinema becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCinema(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cinema> create(GoodsModule module) {
    return new GoodsModule_ProvideCinemaFactory(module);
  }
}
