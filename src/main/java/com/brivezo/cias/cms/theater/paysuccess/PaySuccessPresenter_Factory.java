/*
 * Builds a PaySuccessPresenter from three providers, asking each for its value on every get, so
 * each call returns a new presenter with no caching. The create method and the constructor take
 * the same three providers in the same order.
 */
package com.brivezo.cias.cms.theater.paysuccess;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaySuccessPresenter_Factory implements Factory<PaySuccessPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<PaySuccessContract.View> viewProvider;

  private final Provider<String> orderCodeProvider;

  public PaySuccessPresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<PaySuccessContract.View> viewProvider,
      Provider<String> orderCodeProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
    this.orderCodeProvider = orderCodeProvider;
  }

  @Override
  public PaySuccessPresenter get() {  
    // A provider that throws, such as the order-code factory on a null code, stops construction
    // before the presenter exists.
    return new PaySuccessPresenter(
        apiServiceProvider.get(), viewProvider.get(), orderCodeProvider.get());
  }

  public static Factory<PaySuccessPresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<PaySuccessContract.View> viewProvider,
      Provider<String> orderCodeProvider) {  
    return new PaySuccessPresenter_Factory(apiServiceProvider, viewProvider, orderCodeProvider);
  }
}
