/*
 * Dagger Factory for the shared OkHttpClient: each get() asks the stored module for the client and
 * rejects a null result.
 */
package com.brivezo.cias.cms.theater.common.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class APIServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final APIServiceModule module;

  public APIServiceModule_ProvideOkHttpClientFactory(APIServiceModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(APIServiceModule module) {
    return new APIServiceModule_ProvideOkHttpClientFactory(module);
  }

  /**
   * Calls provideOkHttpClient straight on the instance, without get()'s null check.
   */
  public static OkHttpClient proxyProvideOkHttpClient(APIServiceModule instance) {
    return instance.provideOkHttpClient();
  }
}
