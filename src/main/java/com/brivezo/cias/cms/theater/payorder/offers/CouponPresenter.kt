/*
 * Loads the coupons the user can apply and binds a typed coupon code to the current order,
 * reporting each step to the CouponView. Each call shows the loading view first, then an
 * APIService request answers through a SimpleResponseListener callback. Success hides the loading
 * view and hands the data to the view. The order code, cinema and view come from the
 * fragment-scoped graph built by CouponModule.
 */
package com.brivezo.cias.cms.theater.payorder.offers

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import com.brivezo.cias.cms.theater.common.datamodel.Cinema
import com.brivezo.cias.cms.theater.common.datamodel.Coupon
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.core.net.SimpleResponseListener
import javax.inject.Inject

class CouponPresenter @Inject constructor(
        private val apiService: APIService,
        private val orderCode: String,
        private val cinema: Cinema,
        private val couponView: CouponAndPromotionContract.CouponView
) : LifecycleObserver, CouponAndPromotionContract.CouponPresenter {


    /**
     * Because of the ON_CREATE annotation it runs on its own once this presenter observes a
     * lifecycle that reaches created; it can also be called through the contract.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun checkCoupons() {
        couponView.showLoadingView()
        apiService.getAvailableCouponList(object : SimpleResponseListener<List<Coupon>>() {
            override fun onFailure(error: Int, errorMessage: String?) {
                // On failure the list is cleared with null before the error is shown.
                couponView.showCouponList(null)
                couponView.showLoadingError(error, errorMessage)
            }

            override fun onSuccess(data: List<Coupon>?) {
                couponView.hideLoadingView()
                couponView.showCouponList(data)
            }
        })
    }

    override fun bindCoupon(couponCode: String) {
        couponView.showLoadingView()
        apiService.bindCoupon(orderCode, couponCode, object : SimpleResponseListener<Coupon>() {
            override fun onFailure(error: Int, errorMessage: String?) {
                // A fixed fallback text is used when the server sends no message.
                couponView.bindFailure(errorMessage?: "未知错误")
            }
            override fun onSuccess(data: Coupon?) {
                couponView.hideLoadingView()
                // A success with a null body only hides the loading view.
                data?.let{
                    couponView.bindCouponSuccess(it)
                }
            }
        })
    }
}
