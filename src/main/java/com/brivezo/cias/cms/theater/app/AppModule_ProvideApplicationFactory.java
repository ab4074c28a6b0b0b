/*
 * Wraps AppModule.provideApplication as a Factory that DaggerAppComponent puts behind DoubleCheck.
 * get calls the module on every call and throws a NullPointerException instead of handing out
 * null, while the static proxy calls the module with no null check.
 */
package com.brivezo.cias.cms.theater.app;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideApplicationFactory implements Factory<TheaterApp> {
  private final AppModule module;

  public AppModule_ProvideApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public TheaterApp get() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TheaterApp> create(AppModule module) {
    return new AppModule_ProvideApplicationFactory(module);
  }

  /** Proxies {@link AppModule#provideApplication()}. */
  public static TheaterApp proxyProvideApplication(AppModule instance) {
    return instance.provideApplication();
  }
}
