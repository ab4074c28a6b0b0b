/*
 * Fetches the promotions available to one order at one cinema and hands them to the promotion
 * view. As a lifecycle observer, checkPromotions runs on every ON_START, so each return to the
 * screen shows the loading view and requests the list again. Results come back through the
 * listener callbacks.
 */
package com.brivezo.cias.cms.theater.payorder.offers

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent

import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPromotion
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.core.net.SimpleResponseListener

import javax.inject.Inject

class PromotionPresenter @Inject constructor(
        private val mAPIService: APIService
        , private val orderCode: String
        , private val cinema: Cinema
        , private val promotionView: CouponAndPromotionContract.PromotionView
) : CouponAndPromotionContract.PromotionPresenter, LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun checkPromotions() {
        promotionView.showLoadingView()
        mAPIService.getOrderPromotionList(cinema.cinemaId, orderCode, false, object : SimpleResponseListener<List<OrderPromotion>>() {
            override fun onFailure(error: Int, errorMessage: String?) {
                // On failure the view receives null in place of a list, then the error code and
                // message.
                promotionView.showPromotionList(null)
                promotionView.showLoadingError(error, errorMessage)
            }

            override fun onSuccess(data: List<OrderPromotion>?) {
                promotionView.hideLoadingView()
                promotionView.showPromotionList(data)
            }
        })
    }

}
