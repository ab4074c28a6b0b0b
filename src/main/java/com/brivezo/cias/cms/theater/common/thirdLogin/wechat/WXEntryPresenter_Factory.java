/*
 * Builds a new WXEntryPresenter on every get() call. It pulls an APIService and a
 * WXEntryContract.View from the two injected providers at that moment. The providers are kept
 * rather than their values, so whether presenters share instances depends on how those providers
 * are scoped.
 */
package com.brivezo.cias.cms.theater.common.thirdLogin.wechat;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WXEntryPresenter_Factory
    implements Factory<WXEntryPresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<WXEntryContract.View> viewProvider;

  public WXEntryPresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<WXEntryContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public WXEntryPresenter get() {
    // Arguments are requested in constructor order: the API service first, then the view.
    return new WXEntryPresenter(
        apiServiceProvider.get(),
        viewProvider.get());
  }

  public static Factory<WXEntryPresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<WXEntryContract.View> viewProvider) {
    return new WXEntryPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
