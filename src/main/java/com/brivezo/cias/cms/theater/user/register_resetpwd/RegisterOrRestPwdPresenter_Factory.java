/*
 * Factory that builds a new RegisterOrRestPwdPresenter on each get call. It reads the View and
 * APIService from their providers at that moment, so how widely a presenter is shared depends on
 * how this factory is scoped.
 */
package com.brivezo.cias.cms.theater.user.register_resetpwd;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterOrRestPwdPresenter_Factory implements Factory<RegisterOrRestPwdPresenter> {
  private final Provider<RegisterOrRestPwdContract.View> viewProvider;

  private final Provider<APIService> apiServiceProvider;

  public RegisterOrRestPwdPresenter_Factory(Provider<RegisterOrRestPwdContract.View> viewProvider,
      Provider<APIService> apiServiceProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public RegisterOrRestPwdPresenter get() {
    return new RegisterOrRestPwdPresenter(viewProvider.get(), apiServiceProvider.get());
  }

  public static Factory<RegisterOrRestPwdPresenter> create(
      Provider<RegisterOrRestPwdContract.View> viewProvider,
      Provider<APIService> apiServiceProvider) {
    return new RegisterOrRestPwdPresenter_Factory(viewProvider, apiServiceProvider);
  }

  /**
   * Takes the view as Object and casts it, so a value that is not a RegisterOrRestPwdContract.View
   * throws ClassCastException here.
   */
  public static RegisterOrRestPwdPresenter newRegisterOrRestPwdPresenter(Object view,
      APIService apiService) {
    return new RegisterOrRestPwdPresenter((RegisterOrRestPwdContract.View) view, apiService);
  }
}
