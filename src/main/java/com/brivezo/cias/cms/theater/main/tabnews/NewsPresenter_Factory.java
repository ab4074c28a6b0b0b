/*
 * Builds a new NewsPresenter on each get from whatever the APIService and view providers return at
 * that moment; the providers are stored and are not resolved until get.
 */
package com.brivezo.cias.cms.theater.main.tabnews;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<NewsContract.View> viewProvider;

  public NewsPresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<NewsContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public NewsPresenter get() {
    // Nothing is cached, so two get calls return two presenters, which share a view only if the
    // view provider caches it.
    return new NewsPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<NewsPresenter> create(
      Provider<APIService> apiServiceProvider, Provider<NewsContract.View> viewProvider) {
    return new NewsPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
