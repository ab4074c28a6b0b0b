/*
 * Supplies ChooseCinemaContract.View by calling ChooseCinemaModule#provideChooseCinemaView. get
 * rejects a null result with NullPointerException, while create builds a factory around a given
 * module.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseCinemaModule_ProvideChooseCinemaViewFactory
    implements Factory<ChooseCinemaContract.View> {
  private final ChooseCinemaModule module;

  public ChooseCinemaModule_ProvideChooseCinemaViewFactory(ChooseCinemaModule module) {
    this.module = module;
  }

  @Override
  public ChooseCinemaContract.View get() {
    return Preconditions.checkNotNull(
        module.provideChooseCinemaView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseCinemaContract.View> create(ChooseCinemaModule module) {
    return new ChooseCinemaModule_ProvideChooseCinemaViewFactory(module);
  }

  /** Proxies {@link ChooseCinemaModule#provideChooseCinemaView()}. */
  public static ChooseCinemaContract.View proxyProvideChooseCinemaView(ChooseCinemaModule instance) {
    // Unlike get, this returns the module's value without a null check, so callers receive null if
    // the module was built with a null view.
    return instance.provideChooseCinemaView();
  }
}
