/*
 * Builds a ChooseCinemaPresenter from an APIService provider and a view provider, asking each once
 * per get call. Each new presenter reads LocationHelper's last fix when it is constructed, so
 * presenters made at different times can start with different locations.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseCinemaPresenter_Factory implements Factory<ChooseCinemaPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<ChooseCinemaContract.View> viewProvider;

  public ChooseCinemaPresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<ChooseCinemaContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChooseCinemaPresenter get() {
    // Argument order matches the presenter's @Inject constructor: the service first, then the
    // view.
    return new ChooseCinemaPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<ChooseCinemaPresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<ChooseCinemaContract.View> viewProvider) {
    return new ChooseCinemaPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
