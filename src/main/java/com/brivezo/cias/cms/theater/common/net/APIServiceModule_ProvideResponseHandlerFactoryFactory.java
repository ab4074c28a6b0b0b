/*
 * Dagger Factory for the ResponseHandlerFactory binding: get() asks the stored module for it.
 */
package com.brivezo.cias.cms.theater.common.net;

import com.brivezo.cias.core.net.ResponseHandlerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APIServiceModule_ProvideResponseHandlerFactoryFactory implements Factory<ResponseHandlerFactory> {
  private final APIServiceModule module;

  public APIServiceModule_ProvideResponseHandlerFactoryFactory(APIServiceModule module) {
    this.module = module;
  }

  @Override
  public ResponseHandlerFactory get() {
    // A null from provideResponseHandlerFactory raises NullPointerException with this message
    // rather than reaching callers.
    return Preconditions.checkNotNull(
        module.provideResponseHandlerFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResponseHandlerFactory> create(APIServiceModule module) {
    return new APIServiceModule_ProvideResponseHandlerFactoryFactory(module);
  }

  /**
   * Direct module call without that null check.
   */
  public static ResponseHandlerFactory proxyProvideResponseHandlerFactory(APIServiceModule instance) {
    return instance.provideResponseHandlerFactory();
  }
}
