/*
 * Builds an OurPresenter on demand by pulling an APIService and a TabOurContract.View from the two
 * providers it is given. Each get asks both providers again and returns a new presenter; whether
 * the inputs repeat depends on those providers.
 */
package com.brivezo.cias.cms.theater.main.tabour;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OurPresenter_Factory implements Factory<OurPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<TabOurContract.View> viewProvider;

  public OurPresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<TabOurContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public OurPresenter get() {
    return new OurPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<OurPresenter> create(
      Provider<APIService> apiServiceProvider, Provider<TabOurContract.View> viewProvider) {
    return new OurPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
