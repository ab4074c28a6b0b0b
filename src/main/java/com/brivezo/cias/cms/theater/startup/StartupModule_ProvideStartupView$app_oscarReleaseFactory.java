/*
 * Adapts StartupModule's view method to a Factory so the component can wrap it in a cache. Each
 * get() asks the module again and rejects a null view with the message shown below.
 */
package com.brivezo.cias.cms.theater.startup;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StartupModule_ProvideStartupView$app_oscarReleaseFactory
    implements Factory<StartupContract.View> {
  private final StartupModule module;

  public StartupModule_ProvideStartupView$app_oscarReleaseFactory(StartupModule module) {
    this.module = module;
  }

  @Override
  public StartupContract.View get() {
    return Preconditions.checkNotNull(
        module.provideStartupView$app_oscarRelease(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<StartupContract.View> create(StartupModule module) {
    return new StartupModule_ProvideStartupView$app_oscarReleaseFactory(module);
  }
}
