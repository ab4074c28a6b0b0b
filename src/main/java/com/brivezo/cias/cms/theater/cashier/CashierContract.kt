/*
 * Defines the cashier screen's presenter and view pair: the presenter loads the order detail and
 * pay parameters and cancels orders, and it reports each outcome back through the view's
 * callbacks.
 */
package com.brivezo.cias.cms.theater.cashier

import com.brivezo.cias.cms.theater.app.BaseLoadingView
import com.brivezo.cias.cms.theater.app.BaseLoginCheckView
import com.brivezo.cias.cms.theater.app.BaseOrderCountDownView
import com.brivezo.cias.cms.theater.common.datamodel.PayInfo
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse

/**
 * CashierContract
 * 收银台视图展示及控制逻辑抽象接口类
 */
interface CashierContract {

    interface Presenter {
        /**
         * 加载订单详细信息
         */
        fun start()

        /**
         * In CashierPresenter, this either resumes the order countdown or reports expiry if the
         * timer has already finished.
         */
        fun resume()

        /**
         * In CashierPresenter, this only detaches the presenter from the countdown timer.
         */
        fun pause()

        fun destroy()

        /**
         * 加载支付相关信息
         */
        fun loadPayInfo(orderType: Int, cinemaId: String, orderCode: String)

        /**
         * 取消订单
         */
        fun cancelOrder()
    }

    /**
     * The loading, login-check and countdown callbacks come from the base interfaces; the
     * presenter calls showLoadingView, hideLoadingView, showLoadingError, updateRemainTime and
     * showOrderExpired from them.
     */
    interface View : BaseLoadingView, BaseLoginCheckView, BaseOrderCountDownView {
        /**
         * 展示通过网络获取到的订单详细信息
         * @param orderDetailResponse 订单详细信息
         */
        fun showOrderDetail(orderDetailResponse: OrderDetailResponse)

        /**
         * 开始支付
         * @param payInfo 支付参数
         */
        fun callPay(payInfo: PayInfo)

        /**
         * 订单取消成功
         */
        fun showCancelOrderSuccess()

        /**
         * 订单取消失败
         */
        fun showCancelOrderFailure()
    }
}
