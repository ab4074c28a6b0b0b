/*
 * Creates CouponListPresenter for Dagger, using an APIService and a view taken from their
 * providers. Each call to get builds a new presenter, and no instance is cached here.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CouponListPresenter_Factory implements Factory<CouponListPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<CouponListContact.View> viewProvider;

  public CouponListPresenter_Factory(
      Provider<APIService> apiServiceProvider, Provider<CouponListContact.View> viewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public CouponListPresenter get() {
    // The providers are read at call time, so each presenter gets whatever they return at that
    // moment.
    return new CouponListPresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<CouponListPresenter> create(
      Provider<APIService> apiServiceProvider, Provider<CouponListContact.View> viewProvider) {
    return new CouponListPresenter_Factory(apiServiceProvider, viewProvider);
  }

  /** Proxies {@link CouponListPresenter#CouponListPresenter(APIService, CouponListContact.View)}. */
  public static CouponListPresenter newCouponListPresenter(APIService apiService, Object view) {
    // The view arrives as Object and is cast, so a value of another type throws ClassCastException
    // here.
    return new CouponListPresenter(apiService, (CouponListContact.View) view);
  }
}
