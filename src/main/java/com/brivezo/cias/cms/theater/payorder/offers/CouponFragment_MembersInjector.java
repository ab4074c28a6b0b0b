/*
 * Sets the presenter field of a CouponFragment. It does this either from a held provider via
 * injectMembers, or through the static injectPresenter, which DaggerCouponComponent calls with a
 * presenter it builds itself.
 */
package com.brivezo.cias.cms.theater.payorder.offers;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponFragment_MembersInjector implements MembersInjector<CouponFragment> {
  private final Provider<CouponPresenter> presenterProvider;

  public CouponFragment_MembersInjector(Provider<CouponPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CouponFragment> create(Provider<CouponPresenter> presenterProvider) {
      return new CouponFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CouponFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CouponFragment instance, CouponPresenter presenter) {
    // Plain field assignment with no null check; any earlier presenter is overwritten.
    instance.presenter = presenter;
  }
}
