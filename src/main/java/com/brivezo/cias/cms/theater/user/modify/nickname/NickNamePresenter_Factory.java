/*
 * Produces a fresh NickNamePresenter on every get call from an APIService provider and a view
 * provider. DaggerNickNameComponent constructs its presenters directly and does not go through
 * this factory.
 */
package com.brivezo.cias.cms.theater.user.modify.nickname;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NickNamePresenter_Factory implements Factory<NickNamePresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<NickNameContract.View> viewProvider;

  public NickNamePresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<NickNameContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public NickNamePresenter get() {
    // The API service provider is queried before the view provider, and no result is stored, so
    // repeated calls produce separate presenters.
    return new NickNamePresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<NickNamePresenter> create(
      Provider<APIService> apiServiceProvider, Provider<NickNameContract.View> viewProvider) {
    return new NickNamePresenter_Factory(apiServiceProvider, viewProvider);
  }
}
