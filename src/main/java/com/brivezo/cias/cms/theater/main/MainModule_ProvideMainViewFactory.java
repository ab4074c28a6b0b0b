/*
 * Wraps MainModule.provideView as a Factory. get() calls the module each time and throws if the
 * result is null, and create builds the factory. proxyProvideMainView calls the module method
 * directly, without the null check.
 */
package com.brivezo.cias.cms.theater.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainViewFactory implements Factory<MainContract.View> {
  private final MainModule module;

  public MainModule_ProvideMainViewFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MainContract.View> create(MainModule module) {
    return new MainModule_ProvideMainViewFactory(module);
  }

  /** Proxies {@link MainModule#provideView()}. */
  public static MainContract.View proxyProvideMainView(MainModule instance) {
    return instance.provideView();
  }
}
