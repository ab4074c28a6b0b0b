/*
 * Dagger component scoped to one coupon-list activity. It takes APIService from the app's API
 * component and the view from CouponListModule to inject ActivityCouponList.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import com.brivezo.cias.cms.theater.common.ActivityScoped;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = APIServiceComponent.class, modules = CouponListModule.class)
public interface CouponListComponent {
    void inject(ActivityCouponList activity);
}
