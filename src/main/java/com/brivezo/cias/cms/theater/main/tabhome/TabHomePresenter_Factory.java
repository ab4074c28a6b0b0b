/*
 * Dagger factory for TabHomePresenter: each get call pulls a value from both providers and returns
 * a new presenter, so nothing is cached here.
 */
package com.brivezo.cias.cms.theater.main.tabhome;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabHomePresenter_Factory implements Factory<TabHomePresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<TabHomeContract.View> viewProvider;

  public TabHomePresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<TabHomeContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public TabHomePresenter get() {
    // Each presenter reads its starting location from LocationHelper at the moment it is built.
    return new TabHomePresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<TabHomePresenter> create(
      Provider<APIService> apiServiceProvider, Provider<TabHomeContract.View> viewProvider) {
    return new TabHomePresenter_Factory(apiServiceProvider, viewProvider);
  }
}
