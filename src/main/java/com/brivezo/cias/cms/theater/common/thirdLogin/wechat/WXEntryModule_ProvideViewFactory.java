/*
 * Supplies the WXEntryContract.View held by a WXEntryModule to Dagger. Each get() calls the
 * module's provideView() again and throws if that returns null.
 */
package com.brivezo.cias.cms.theater.common.thirdLogin.wechat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WXEntryModule_ProvideViewFactory
    implements Factory<WXEntryContract.View> {
  private final WXEntryModule module;

  public WXEntryModule_ProvideViewFactory(WXEntryModule module) {
    this.module = module;
  }

  @Override
  public WXEntryContract.View get() {
    return
        Preconditions.checkNotNull(
            module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WXEntryContract.View> create(WXEntryModule module) {
    return new WXEntryModule_ProvideViewFactory(module);
  }
}
