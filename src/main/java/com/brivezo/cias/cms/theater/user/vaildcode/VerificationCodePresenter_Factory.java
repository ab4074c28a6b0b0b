/*
 * Builds a VerificationCodePresenter on each get() by pulling an API service and a view from two
 * providers. Each call yields a new presenter, while any reuse of the service or view depends on
 * the providers.
 */
package com.brivezo.cias.cms.theater.user.vaildcode;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerificationCodePresenter_Factory implements Factory<VerificationCodePresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<VerificationCodeContract.View> viewProvider;  public VerificationCodePresenter_Factory(Provider<APIService> apiServiceProvider, Provider<VerificationCodeContract.View> viewProvider)  {
      this.apiServiceProvider = apiServiceProvider;
      this.viewProvider = viewProvider;
  }

  @Override
  public VerificationCodePresenter get() {
    // No null checks are made here; the provider results go unchanged into the presenter's
    // constructor.
    return new VerificationCodePresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<VerificationCodePresenter> create(Provider<APIService> apiServiceProvider, Provider<VerificationCodeContract.View> viewProvider) {
    return new VerificationCodePresenter_Factory(apiServiceProvider, viewProvider);
  }
}
