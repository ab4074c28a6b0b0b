/*
 * Provides the card product binding. get throws on null, which the module avoids by returning an
 * empty CardProduct instead, while the static proxy skips the check.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindOrOpenCardModule_ProvideCardProductFactory implements
    Factory<CardProductListResponse.CardProduct> {
  private final BindOrOpenCardModule module;

  public BindOrOpenCardModule_ProvideCardProductFactory(BindOrOpenCardModule module) {
    this.module = module;
  }

  @Override
  public CardProductListResponse.CardProduct get() {
    return Preconditions.checkNotNull(
        module.provideCardProduct(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CardProductListResponse.CardProduct> create(BindOrOpenCardModule module) {
    return new BindOrOpenCardModule_ProvideCardProductFactory(module);
  }

  /** Proxies {@link BindOrOpenCardModule#provideCardProduct()}. */
  public static CardProductListResponse.CardProduct proxyProvideCardProduct(
      BindOrOpenCardModule instance) {
    return instance.provideCardProduct();
  }
}
