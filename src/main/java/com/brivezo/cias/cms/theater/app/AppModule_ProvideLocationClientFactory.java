/*
 * Adapts AppModule.provideLocationClient to a Factory. Each get first takes the application from
 * its provider, then asks the module for a client, and throws a NullPointerException rather than
 * return null. DaggerAppComponent passes in its scoped application provider, so the client is
 * built from the one shared application.
 */
package com.brivezo.cias.cms.theater.app;

import com.baidu.location.LocationClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideLocationClientFactory implements Factory<LocationClient> {
  private final AppModule module;

  private final Provider<TheaterApp> applicationProvider;

  public AppModule_ProvideLocationClientFactory(
      AppModule module, Provider<TheaterApp> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocationClient get() {
    // The application is fetched here, inside get, not in the constructor, so building the factory
    // does no work.
    return Preconditions.checkNotNull(
        module.provideLocationClient(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LocationClient> create(
      AppModule module, Provider<TheaterApp> applicationProvider) {
    return new AppModule_ProvideLocationClientFactory(module, applicationProvider);
  }

  /** Proxies {@link AppModule#provideLocationClient(TheaterApp)}. */
  public static LocationClient proxyProvideLocationClient(
      AppModule instance, TheaterApp application) {
    return instance.provideLocationClient(application);
  }
}
