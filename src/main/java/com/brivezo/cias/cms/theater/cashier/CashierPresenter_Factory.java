/*
 * Builds a CashierPresenter from four providers: the API service, the cashier view, the order code
 * and the order type. Each get call asks every provider once and makes a new presenter, so any
 * caching of values happens inside the providers, not here.
 */
package com.brivezo.cias.cms.theater.cashier;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashierPresenter_Factory implements Factory<CashierPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<CashierContract.View> viewProvider;

  private final Provider<String> orderCodeProvider;

  private final Provider<Integer> orderTypeProvider;

  public CashierPresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<CashierContract.View> viewProvider,
      Provider<String> orderCodeProvider,
      Provider<Integer> orderTypeProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
    this.orderCodeProvider = orderCodeProvider;
    this.orderTypeProvider = orderTypeProvider;
  }

  @Override
  public CashierPresenter get() {
    // The order type is unboxed with intValue, so a provider returning null throws
    // NullPointerException here.
    return new CashierPresenter(apiServiceProvider.get(), viewProvider.get(), orderCodeProvider.get(), orderTypeProvider.get().intValue());
  }

  /**
   * Same as the constructor; the four providers must be given in the order the presenter's
   * constructor takes them.
   */
  public static Factory<CashierPresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<CashierContract.View> viewProvider,
      Provider<String> orderCodeProvider,
      Provider<Integer> orderTypeProvider) {
    return new CashierPresenter_Factory(apiServiceProvider, viewProvider, orderCodeProvider, orderTypeProvider);
  }
}
