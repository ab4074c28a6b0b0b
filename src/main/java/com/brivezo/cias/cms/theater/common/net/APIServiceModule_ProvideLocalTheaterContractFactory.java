/*
 * Dagger Factory for the @Local TheaterContract: each get() calls provideLocalTheaterContract on
 * the stored module and rejects a null result.
 */
package com.brivezo.cias.cms.theater.common.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class APIServiceModule_ProvideLocalTheaterContractFactory implements Factory<TheaterContract> {
  private final APIServiceModule module;

  public APIServiceModule_ProvideLocalTheaterContractFactory(APIServiceModule module) {
    this.module = module;
  }

  @Override
  public TheaterContract get() {
    return Preconditions.checkNotNull(
        module.provideLocalTheaterContract(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TheaterContract> create(APIServiceModule module) {
    return new APIServiceModule_ProvideLocalTheaterContractFactory(module);
  }

  /**
   * Direct module call that skips the null check done by get().
   */
  public static TheaterContract proxyProvideLocalTheaterContract(APIServiceModule instance) {
    return instance.provideLocalTheaterContract();
  }
}
