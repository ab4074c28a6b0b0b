/*
 * Creates a new LiteLoginPresenter on every get from the current values of its APIService and
 * LiteLoginContract.View providers. DaggerLiteLoginComponent caches the result with DoubleCheck,
 * so one presenter is shared per component.
 */
package com.brivezo.cias.cms.theater.user.login.lite;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LiteLoginPresenter_Factory implements Factory<LiteLoginPresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<LiteLoginContract.View> viewProvider;

  public LiteLoginPresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<LiteLoginContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LiteLoginPresenter get() {
    // Both providers are queried on each call, so the service and view are whatever they yield at
    // that moment.
    return new LiteLoginPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<LiteLoginPresenter> create(
      Provider<APIService> apiServiceProvider, Provider<LiteLoginContract.View> viewProvider) {
    return new LiteLoginPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
