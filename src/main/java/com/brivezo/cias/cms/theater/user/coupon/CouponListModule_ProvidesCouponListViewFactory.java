/*
 * Supplies CouponListContact.View for Dagger by calling the provides method of the
 * CouponListModule it was created with.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CouponListModule_ProvidesCouponListViewFactory implements Factory<CouponListContact.View> {
  private final CouponListModule module;

  public CouponListModule_ProvidesCouponListViewFactory(CouponListModule module) {
    this.module = module;
  }

  @Override
  public CouponListContact.View get() {
    // The provides method is not marked nullable, so a null view fails here with this message and
    // never reaches the presenter.
    return Preconditions.checkNotNull(
        module.providesCouponListView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponListContact.View> create(CouponListModule module) {
    return new CouponListModule_ProvidesCouponListViewFactory(module);
  }

  /** Proxies {@link CouponListModule#providesCouponListView()}. */
  public static CouponListContact.View proxyProvidesCouponListView(CouponListModule instance) {
    // Calls the module directly and skips the null check that get performs.
    return instance.providesCouponListView();
  }
}
