/*
 * Supplies the String from CardDetailModules.provideExtraString to the dependency graph. get()
 * calls the module on each request and rejects a null result with a NullPointerException.
 * proxyProvidesCardNo calls the same method on a given instance without that check.
 */
package com.brivezo.cias.cms.theater.user.membercard.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CardDetailModules_ProvidesCardNoFactory implements Factory<String> {
  private final CardDetailModules module;

  public CardDetailModules_ProvidesCardNoFactory(CardDetailModules module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.provideExtraString(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(CardDetailModules module) {
    return new CardDetailModules_ProvidesCardNoFactory(module);
  }

  /** Proxies {@link CardDetailModules#provideExtraString()}. */
  public static String proxyProvidesCardNo(CardDetailModules instance) {
    return instance.provideExtraString();
  }
}
