/*
 * Wraps ChooseSeatModule's provider method as a Dagger Factory and rejects a null view when get is
 * called.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseSeatModule_ProvideChooseSeatViewFactory implements Factory<ChooseSeatContract.View> {
  private final ChooseSeatModule module;

  public ChooseSeatModule_ProvideChooseSeatViewFactory(ChooseSeatModule module) {
    this.module = module;
  }

  @Override
  public ChooseSeatContract.View get() {
    // Throws NullPointerException with this message if the module holds a null view, because the
    // provider method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideChooseSeatView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseSeatContract.View> create(ChooseSeatModule module) {
    return new ChooseSeatModule_ProvideChooseSeatViewFactory(module);
  }

  /** Proxies {@link ChooseSeatModule#provideChooseSeatView()}. */
  public static ChooseSeatContract.View proxyProvideChooseSeatView(ChooseSeatModule instance) {
    // Unlike get, this path does no null check on the returned view.
    return instance.provideChooseSeatView();
  }
}
