/*
 * Creates a new ModifyInfoPresenter on each get call from the current values of an APIService
 * provider and a view provider. The component class shown in this package builds presenters
 * directly and does not use this factory.
 */
package com.brivezo.cias.cms.theater.user.modify;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModifyInfoPresenter_Factory implements Factory<ModifyInfoPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<ModifyInfoContract.View> viewProvider;

  public ModifyInfoPresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<ModifyInfoContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ModifyInfoPresenter get() {
    // Both providers are queried on every call, API service first. Nothing is cached here, so each
    // call yields a distinct presenter.
    return new ModifyInfoPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<ModifyInfoPresenter> create(
      Provider<APIService> apiServiceProvider, Provider<ModifyInfoContract.View> viewProvider) {
    return new ModifyInfoPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
