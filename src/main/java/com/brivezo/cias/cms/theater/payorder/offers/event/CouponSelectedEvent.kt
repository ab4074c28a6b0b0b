/*
 * Event that carries a list of selected coupons, which may be null.
 */
package com.brivezo.cias.cms.theater.payorder.offers.event

import com.brivezo.cias.cms.theater.common.datamodel.Coupon

import java.util.ArrayList

data class CouponSelectedEvent(
        val couponList: ArrayList<Coupon>?
)
