/*
 * Builds a new ChooseSeatPresenter on each get call from three providers: the application,
 * APIService and the screen's view. Each get asks every provider again, so the presenter's
 * dependencies are shared only as far as the providers share them. create is a static shorthand
 * for the constructor.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import com.brivezo.cias.cms.theater.app.TheaterApp;
import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseSeatPresenter_Factory implements Factory<ChooseSeatPresenter> {
  private final Provider<TheaterApp> appProvider;

  private final Provider<APIService> apiServiceProvider;

  private final Provider<ChooseSeatContract.View> viewProvider;

  public ChooseSeatPresenter_Factory(
      Provider<TheaterApp> appProvider,
      Provider<APIService> apiServiceProvider,
      Provider<ChooseSeatContract.View> viewProvider) {
    this.appProvider = appProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public ChooseSeatPresenter get() {
    // Argument order matches the presenter's constructor: app, API service, view.
    return new ChooseSeatPresenter(
        appProvider.get(), apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<ChooseSeatPresenter> create(
      Provider<TheaterApp> appProvider,
      Provider<APIService> apiServiceProvider,
      Provider<ChooseSeatContract.View> viewProvider) {
    return new ChooseSeatPresenter_Factory(appProvider, apiServiceProvider, viewProvider);
  }
}
