/*
 * Builds PayOrderPresenter instances from five providers: the API service, the Cinema, two strings
 * (order code, then mobile) and the view. create() and the constructor only store the providers.
 * Each get() asks every provider once and passes the results to the presenter constructor in that
 * order. A presenter therefore receives whatever each provider returns, whether cached or not.
 */
package com.brivezo.cias.cms.theater.payorder;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayOrderPresenter_Factory implements Factory<PayOrderPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<Cinema> cinemaProvider;

  /**
   * The two String providers share a type, so only their position tells the order code from the
   * mobile value. Swapping the arguments would still compile but would mix them up.
   */
  private final Provider<String> orderCodeProvider;

  private final Provider<String> mobileProvider;

  private final Provider<PayOrderContract.View> payOrderViewProvider;

  public PayOrderPresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<Cinema> cinemaProvider,
      Provider<String> orderCodeProvider,
      Provider<String> mobileProvider,
      Provider<PayOrderContract.View> payOrderViewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.cinemaProvider = cinemaProvider;
    this.orderCodeProvider = orderCodeProvider;
    this.mobileProvider = mobileProvider;
    this.payOrderViewProvider = payOrderViewProvider;
  }

  @Override
  public PayOrderPresenter get() {
    return new PayOrderPresenter(
        apiServiceProvider.get(),
        cinemaProvider.get(),
        orderCodeProvider.get(),
        mobileProvider.get(),
        payOrderViewProvider.get());
  }

  public static Factory<PayOrderPresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<Cinema> cinemaProvider,
      Provider<String> orderCodeProvider,
      Provider<String> mobileProvider,
      Provider<PayOrderContract.View> payOrderViewProvider) {
    return new PayOrderPresenter_Factory(
        apiServiceProvider, cinemaProvider, orderCodeProvider, mobileProvider, payOrderViewProvider);
  }
}
