/*
 * Pairs the presenter and view interfaces for the coupon list. The presenter loads coupons. The
 * view receives either a list through showCoupons or an empty result through showEmpty, along with
 * the BaseView methods.
 */
package com.brivezo.cias.cms.theater.user.coupon;

import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.common.datamodel.Coupon;

import java.util.List;

public class CouponListContact {
    interface Presenter {

        /**
         * 开始加载
         */
        void start();

        /**
         * 加载或刷新优惠券数据
         */
        void loadCoupons();
    }

    interface View extends BaseView{
        /**
         * 显示优惠券数据
         *
         * @param couponList 优惠券列表数据
         */
        void showCoupons(List<Coupon> couponList);

        /**
         * 显示空界面
         */
        void showEmpty();
    }
}
