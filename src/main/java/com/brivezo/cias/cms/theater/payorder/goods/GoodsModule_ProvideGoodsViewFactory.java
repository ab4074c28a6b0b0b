/*
 * Adapts GoodsModule.provideGoodsView() to a Factory<GoodsContract.View>; each get() calls the
 * module again.
 */
package com.brivezo.cias.cms.theater.payorder.goods;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GoodsModule_ProvideGoodsViewFactory implements Factory<GoodsContract.View> {
  private final GoodsModule module;

  public GoodsModule_ProvideGoodsViewFactory(GoodsModule module) {
    this.module = module;
  }

  @Override
  public GoodsContract.View get() {
    // Rejects null with NullPointerException, so the presenter never receives a null view from
    // here.
    return Preconditions.checkNotNull(
        module.provideGoodsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoodsContract.View> create(GoodsModule module) {
    return new GoodsModule_ProvideGoodsViewFactory(module);
  }
}
