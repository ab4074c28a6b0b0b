/*
 * Dagger Factory for the @Log APIClient binding. It keeps the module plus providers for the
 * OkHttpClient and the response handler factory. On each get(), it resolves both and passes them
 * to APIServiceModule.provideApiClientWithLog.
 */
package com.brivezo.cias.cms.theater.common.net;

import com.brivezo.cias.core.net.APIClient;
import com.brivezo.cias.core.net.ResponseHandlerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class APIServiceModule_ProvideApiClientWithLogFactory implements Factory<APIClient> {
  private final APIServiceModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ResponseHandlerFactory> handlerFactoryProvider;

  public APIServiceModule_ProvideApiClientWithLogFactory(
      APIServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ResponseHandlerFactory> handlerFactoryProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
    this.handlerFactoryProvider = handlerFactoryProvider;
  }

  @Override
  public APIClient get() {
    // Both providers are queried on each call, and a null result from the module throws
    // NullPointerException carrying the message rather than returning null.
    return Preconditions.checkNotNull(
        module.provideApiClientWithLog(okHttpClientProvider.get(), handlerFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and providers; resolution waits until get().
   */
  public static Factory<APIClient> create(
      APIServiceModule module,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ResponseHandlerFactory> handlerFactoryProvider) {
    return new APIServiceModule_ProvideApiClientWithLogFactory(module, okHttpClientProvider, handlerFactoryProvider);
  }

  /**
   * Invokes provideApiClientWithLog on the given instance directly, bypassing the providers and
   * the null check in get().
   */
  public static APIClient proxyProvideApiClientWithLog(
      APIServiceModule instance,
      OkHttpClient okHttpClient,
      ResponseHandlerFactory factory) {
    return instance.provideApiClientWithLog(okHttpClient, factory);
  }
}
