/*
 * Puts a GoodsPresenter into a GoodsActivity's goodsPresenter field, either one passed to
 * injectGoodsPresenter or one drawn from the stored provider by injectMembers.
 */
package com.brivezo.cias.cms.theater.payorder.goods;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoodsActivity_MembersInjector implements MembersInjector<GoodsActivity> {
  private final Provider<GoodsPresenter> goodsPresenterProvider;

  public GoodsActivity_MembersInjector(Provider<GoodsPresenter> goodsPresenterProvider) {
    this.goodsPresenterProvider = goodsPresenterProvider;
  }

  public static MembersInjector<GoodsActivity> create(
      Provider<GoodsPresenter> goodsPresenterProvider) {
    return new GoodsActivity_MembersInjector(goodsPresenterProvider);
  }

  @Override
  public void injectMembers(GoodsActivity instance) {
    // Asks the provider on every call, so whether the activity gets a new or a shared presenter
    // depends on that provider.
    injectGoodsPresenter(instance, goodsPresenterProvider.get());
  }

  public static void injectGoodsPresenter(GoodsActivity instance, GoodsPresenter goodsPresenter) {
    instance.goodsPresenter = goodsPresenter;
  }
}
