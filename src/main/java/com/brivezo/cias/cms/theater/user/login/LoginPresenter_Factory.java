/*
 * Builds a new LoginPresenter on each get() call by pulling an APIService and a LoginContract.View
 * from its two providers; create is a static shortcut for the constructor.
 */
package com.brivezo.cias.cms.theater.user.login;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<LoginContract.View> viewProvider;

  public LoginPresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<LoginContract.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    // Providers are read at each call, not at construction, so a provider's own caching decides
    // whether instances repeat.
    return new LoginPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<LoginPresenter> create(
      Provider<APIService> apiServiceProvider, Provider<LoginContract.View> viewProvider) {
    return new LoginPresenter_Factory(apiServiceProvider, viewProvider);
  }
}
