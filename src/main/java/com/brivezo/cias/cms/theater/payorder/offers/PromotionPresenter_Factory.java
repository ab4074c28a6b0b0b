/*
 * Creates a new PromotionPresenter on every get from four providers, read in the order API
 * service, order code, cinema, promotion view. It keeps no state besides those providers and
 * caches nothing. Two get calls therefore return two presenters, and which dependencies they share
 * depends on the providers given to create.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotionPresenter_Factory implements Factory<PromotionPresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<String> orderCodeProvider;
  private final Provider<Cinema> cinemaProvider;
  private final Provider<CouponAndPromotionContract.PromotionView> promotionViewProvider;

  public PromotionPresenter_Factory(Provider<APIService> apiServiceProvider, Provider<String> orderCodeProvider, Provider<Cinema> cinemaProvider, Provider<CouponAndPromotionContract.PromotionView> promotionViewProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.orderCodeProvider = orderCodeProvider;
    this.cinemaProvider = cinemaProvider;
    this.promotionViewProvider = promotionViewProvider;
  }

  @Override
  public PromotionPresenter get() {
    // No null checks are made here; a null from any provider is passed straight into the
    // PromotionPresenter constructor.
    return new PromotionPresenter(apiServiceProvider.get(), orderCodeProvider.get(), cinemaProvider.get(), promotionViewProvider.get());
  }

  public static Factory<PromotionPresenter> create(Provider<APIService> apiServiceProvider, Provider<String> orderCodeProvider, Provider<Cinema> cinemaProvider, Provider<CouponAndPromotionContract.PromotionView> promotionViewProvider) {
    return new PromotionPresenter_Factory(apiServiceProvider, orderCodeProvider, cinemaProvider, promotionViewProvider);
  }
}
