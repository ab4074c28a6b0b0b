/*
 * Dagger module for the coupon screen that hands the view, order code and cinema given at
 * construction to a fragment-scoped graph.
 */
package com.brivezo.cias.cms.theater.payorder.offers

import com.brivezo.cias.cms.theater.common.FragmentScoped
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import dagger.Module
import dagger.Provides

@Module
class CouponModule(private val couponView: CouponAndPromotionContract.CouponView,
                   private val orderCode: String,
                   private val cinema: Cinema) {
    @FragmentScoped
    @Provides
    fun provideCouponView(): CouponAndPromotionContract.CouponView {
        return couponView
    }

    /**
     * The binding is a plain String, so every unqualified String injected from this graph gets the
     * order code.
     */
    @FragmentScoped
    @Provides
    fun provideOrderCode(): String {
        return orderCode
    }

    @FragmentScoped
    @Provides
    fun provideCinema(): Cinema {
        return cinema
    }
}
