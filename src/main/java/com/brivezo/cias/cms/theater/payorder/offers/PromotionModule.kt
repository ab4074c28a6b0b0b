/*
 * Dagger module that supplies the promotion screen's view, order code and cinema, all fixed at
 * construction, to the fragment-scoped PromotionComponent.
 */
package com.brivezo.cias.cms.theater.payorder.offers

import com.brivezo.cias.cms.theater.common.FragmentScoped
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import dagger.Module
import dagger.Provides

@Module
class PromotionModule (private val promotionView : CouponAndPromotionContract.PromotionView, private val orderCode: String, private val cinema: Cinema){
    @FragmentScoped
    @Provides
    fun providePromotionView(): CouponAndPromotionContract.PromotionView {
        return promotionView
    }

    /**
     * The binding is a plain String, so any unqualified String injected in this graph gets the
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
