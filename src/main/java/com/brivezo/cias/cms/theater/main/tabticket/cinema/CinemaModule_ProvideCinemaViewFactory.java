/*
 * Dagger factory that returns the module's view on each get and rejects null;
 * proxyProvideCinemaView calls the module the same way but without that check.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CinemaModule_ProvideCinemaViewFactory implements Factory<CinemaContract.View> {
  private final CinemaModule module;

  public CinemaModule_ProvideCinemaViewFactory(CinemaModule module) {
    this.module = module;
  }

  @Override
  public CinemaContract.View get() {
    // A null view stops injection here with this message, instead of reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideCinemaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CinemaContract.View> create(CinemaModule module) {
    return new CinemaModule_ProvideCinemaViewFactory(module);
  }

  /** Proxies {@link CinemaModule#provideCinemaView()}. */
  public static CinemaContract.View proxyProvideCinemaView(CinemaModule instance) {
    return instance.provideCinemaView();
  }
}
