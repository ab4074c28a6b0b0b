/*
 * Builds a ResetPasswordPresenter on each get() by pulling an API service and a view from two
 * providers, so each call yields a new presenter even when the providers hand back cached objects.
 */
package com.brivezo.cias.cms.theater.user.reset;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordPresenter_Factory implements Factory<ResetPasswordPresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<ResetPasswordContract.View> viewProvider;  public ResetPasswordPresenter_Factory(Provider<APIService> apiServiceProvider, Provider<ResetPasswordContract.View> viewProvider)  {
      this.apiServiceProvider = apiServiceProvider;
      this.viewProvider = viewProvider;
  }

  @Override
  public ResetPasswordPresenter get() {
    // Neither provider result is null-checked here; whatever the providers return goes straight to
    // the constructor.
    return new ResetPasswordPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<ResetPasswordPresenter> create(Provider<APIService> apiServiceProvider, Provider<ResetPasswordContract.View> viewProvider) {
    return new ResetPasswordPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
