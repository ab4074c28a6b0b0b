/*
 * Creates GoodsPresenter instances from three stored providers. Each get() asks the API service,
 * Cinema and view providers once, in that order, and builds a new presenter from the results.
 */
package com.brivezo.cias.cms.theater.payorder.goods;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoodsPresenter_Factory implements Factory<GoodsPresenter> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<Cinema> cinemaProvider;

  private final Provider<GoodsContract.View> goodsViewProvider;

  public GoodsPresenter_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<Cinema> cinemaProvider,
      Provider<GoodsContract.View> goodsViewProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.cinemaProvider = cinemaProvider;
    this.goodsViewProvider = goodsViewProvider;
  }

  @Override
  public GoodsPresenter get() {
    // Nothing is cached here: two get() calls give two presenters, which share arguments only if
    // the providers themselves return the same objects.
    return new GoodsPresenter(apiServiceProvider.get(), cinemaProvider.get(), goodsViewProvider.get());
  }

  public static Factory<GoodsPresenter> create(
      Provider<APIService> apiServiceProvider,
      Provider<Cinema> cinemaProvider,
      Provider<GoodsContract.View> goodsViewProvider) {
    return new GoodsPresenter_Factory(apiServiceProvider, cinemaProvider, goodsViewProvider);
  }
}
