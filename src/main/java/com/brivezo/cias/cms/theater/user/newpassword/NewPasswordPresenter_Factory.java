/*
 * Makes a new NewPasswordPresenter on each get call from an APIService provider and a view
 * provider. DaggerNewPasswordComponent constructs presenters directly and does not route through
 * this factory.
 */
package com.brivezo.cias.cms.theater.user.newpassword;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewPasswordPresenter_Factory implements Factory<NewPasswordPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<NewPasswordContract.View> viewProvider;

  public NewPasswordPresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<NewPasswordContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public NewPasswordPresenter get() {
    // The API service is requested before the view, and because nothing is kept between calls,
    // every call returns a separate presenter.
    return new NewPasswordPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<NewPasswordPresenter> create(
      Provider<APIService> apiServiceProvider, Provider<NewPasswordContract.View> viewProvider) {
    return new NewPasswordPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
