/*
 * Loads the coupon list from APIService and sends the result to the view. An empty or missing list
 * goes to showEmpty, and any other list goes to showCoupons. start and loadCoupons do the same
 * thing; in ActivityCouponList, the pull-to-refresh header calls loadCoupons.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import com.brivezo.cias.cms.theater.common.datamodel.Coupon;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl;

import java.util.List;

import javax.inject.Inject;

public class CouponListPresenter implements CouponListContact.Presenter {
    private final APIService apiService;
    private CouponListContact.View view;

    @Inject
    public CouponListPresenter(APIService apiService, CouponListContact.View view) {
        this.apiService = apiService;
        this.view = view;
    }

    @Override
    public void start(){
        loadCoupons();
    }

    @Override
    public void loadCoupons() {
        // The callback base class also receives the view, and its onSuccess runs first below,
        // before the result is routed.
        apiService.getCouponList(0, new DataResponseCallbackImpl<List<Coupon>>(view){
            @Override
            public void onSuccess(List<Coupon> couponList) {
                super.onSuccess(couponList);
                // Null and empty results are treated the same, so showCoupons never receives an
                // empty list.
                if (couponList == null || couponList.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showCoupons(couponList);
                }
            }
        });
    }
}
