/*
 * Dagger module that hands the activity given at construction to whatever in the component needs a
 * CouponListContact.View, here the presenter.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import dagger.Module;
import dagger.Provides;

@Module
public class CouponListModule {
    private final CouponListContact.View view;

    public CouponListModule(CouponListContact.View view) {
        this.view = view;
    }

    @Provides
    CouponListContact.View providesCouponListView(){
        return view;
    }
}
