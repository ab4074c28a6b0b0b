/*
 * Creates a new CouponPresenter on every get from four providers, read in the order API service,
 * order code, cinema, coupon view. The factory holds no state beyond those providers. Whether
 * presenters share dependencies therefore depends entirely on what create receives.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponPresenter_Factory implements Factory<CouponPresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<String> orderCodeProvider;
  private final Provider<Cinema> cinemaProvider;
  private final Provider<CouponAndPromotionContract.CouponView> couponViewProvider;

  public CouponPresenter_Factory(Provider<APIService> apiServiceProvider, Provider<String> orderCodeProvider, Provider<Cinema> cinemaProvider, Provider<CouponAndPromotionContract.CouponView> couponViewProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.orderCodeProvider = orderCodeProvider;
    this.cinemaProvider = cinemaProvider;
    this.couponViewProvider = couponViewProvider;
  }

  @Override
  public CouponPresenter get() {
    // Nothing is null-checked here, so whatever the providers return, including null, goes
    // straight to the CouponPresenter constructor. Each get yields a distinct presenter.
    return new CouponPresenter(apiServiceProvider.get(), orderCodeProvider.get(), cinemaProvider.get(), couponViewProvider.get());
  }

  public static Factory<CouponPresenter> create(Provider<APIService> apiServiceProvider, Provider<String> orderCodeProvider, Provider<Cinema> cinemaProvider, Provider<CouponAndPromotionContract.CouponView> couponViewProvider) {
    return new CouponPresenter_Factory(apiServiceProvider, orderCodeProvider, cinemaProvider, couponViewProvider);
  }

}
