/*
 * Creates a WebPresenter from a view provider and an API service provider. Each get asks both
 * providers and builds a new presenter, so nothing is cached here and any sharing depends on the
 * providers passed to create.
 */
package com.brivezo.cias.cms.theater.web;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebPresenter_Factory implements Factory<WebPresenter> {
  private final Provider<WebContract.View> viewProvider;

  private final Provider<APIService> apiServiceProvider;

  public WebPresenter_Factory(
      Provider<WebContract.View> viewProvider, Provider<APIService> apiServiceProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public WebPresenter get() {
    return new WebPresenter(viewProvider.get(), apiServiceProvider.get());
  }

  public static Factory<WebPresenter> create(
      Provider<WebContract.View> viewProvider, Provider<APIService> apiServiceProvider) {
    return new WebPresenter_Factory(viewProvider, apiServiceProvider);
  }
}
