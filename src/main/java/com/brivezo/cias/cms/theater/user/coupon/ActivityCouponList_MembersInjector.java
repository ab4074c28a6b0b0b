/*
 * Fills the presenter field of an ActivityCouponList from a provider. It asks the provider for a
 * value on every injection.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ActivityCouponList_MembersInjector
    implements MembersInjector<ActivityCouponList> {
  private final Provider<CouponListPresenter> presenterProvider;

  public ActivityCouponList_MembersInjector(Provider<CouponListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ActivityCouponList> create(
      Provider<CouponListPresenter> presenterProvider) {
    return new ActivityCouponList_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ActivityCouponList instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      ActivityCouponList instance, CouponListPresenter mPresenter) {
    // Writes the package-private field directly, so this class must stay in the activity's
    // package.
    instance.presenter = mPresenter;
  }
}
