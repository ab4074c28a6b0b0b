/*
 * Wraps a TabTicketModule as a Factory for the tab's view. get calls provideView on every request
 * and throws NullPointerException if that returns null. create builds the factory, and
 * proxyProvideTabTicketView calls provideView with no null check.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TabTicketModule_ProvideTabTicketViewFactory
    implements Factory<TabTicketContract.View> {
  private final TabTicketModule module;

  public TabTicketModule_ProvideTabTicketViewFactory(TabTicketModule module) {
    this.module = module;
  }

  @Override
  public TabTicketContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TabTicketContract.View> create(TabTicketModule module) {
    return new TabTicketModule_ProvideTabTicketViewFactory(module);
  }

  /** Proxies {@link TabTicketModule#provideView()}. */
  public static TabTicketContract.View proxyProvideTabTicketView(TabTicketModule instance) {
    return instance.provideView();
  }
}
