/*
 * Adapts TabHomeModule.provideView to a Factory, so the component can wrap it in a cached
 * provider.
 */
package com.brivezo.cias.cms.theater.main.tabhome;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabHomeModule_ProvideTabHomeViewFactory
    implements Factory<TabHomeContract.View> {
  private final TabHomeModule module;

  public TabHomeModule_ProvideTabHomeViewFactory(TabHomeModule module) {
    this.module = module;
  }

  @Override
  public TabHomeContract.View get() {
    // A null view, such as from a module built with null, throws NullPointerException here on the
    // first get rather than reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabHomeContract.View> create(TabHomeModule module) {
    return new TabHomeModule_ProvideTabHomeViewFactory(module);
  }

  /** Proxies {@link TabHomeModule#provideView()}. */
  public static TabHomeContract.View proxyProvideTabHomeView(TabHomeModule instance) {
    return instance.provideView();
  }
}
