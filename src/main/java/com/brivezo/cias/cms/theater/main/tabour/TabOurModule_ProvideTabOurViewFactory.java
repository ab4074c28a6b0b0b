/*
 * Adapts TabOurModule.provideView to a Dagger Factory. get asks the module on every call and
 * throws if it returns null, while the static proxy calls the module directly without that check.
 */
package com.brivezo.cias.cms.theater.main.tabour;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabOurModule_ProvideTabOurViewFactory implements Factory<TabOurContract.View> {
  private final TabOurModule module;

  public TabOurModule_ProvideTabOurViewFactory(TabOurModule module) {
    this.module = module;
  }

  @Override
  public TabOurContract.View get() {
    // A module constructed with a null view fails here on the first get, not when the module is
    // constructed.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabOurContract.View> create(TabOurModule module) {
    return new TabOurModule_ProvideTabOurViewFactory(module);
  }

  /** Proxies {@link TabOurModule#provideView()}. */
  public static TabOurContract.View proxyProvideTabOurView(TabOurModule instance) {
    return instance.provideView();
  }
}
