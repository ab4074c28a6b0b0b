/*
 * Drives the cashier screen. start fetches the order detail by the injected order type and code,
 * loadPayInfo fetches pay parameters for the view to pay with, and cancelOrder cancels the order;
 * each callback hides the loading view on both success and failure. The first usable detail
 * response obtains an OrderCountDownTimer keyed by the order code and registers this presenter, so
 * onTick and onFinish push the remaining time and expiry to the view. pause, resume and destroy
 * follow the screen lifecycle: pause detaches the listener, resume reattaches it or reports
 * expiry, and destroy calls cancelIfNotListener.
 */
package com.brivezo.cias.cms.theater.cashier

import android.text.TextUtils
import com.brivezo.cias.cms.theater.common.datamodel.PayInfo
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse
import com.brivezo.cias.cms.theater.common.net.APIService
import com.brivezo.cias.cms.theater.common.util.OrderCountDownTimer
import com.brivezo.cias.cms.theater.common.util.OrderCountDownTimerManager
import com.brivezo.cias.core.net.DataResponseCallback
import com.brivezo.cias.core.net.SimpleResponseListener
import javax.inject.Inject

/**
 * 收银台数据提供及控制器
 *
 */

internal class CashierPresenter @Inject
internal constructor(private val mAPIService: APIService,
                     private val mCashierView: CashierContract.View,
                     private val mOrderCode: String,
                     @CashierPresenter.OrderType
                     private val mOrderType: Int) : CashierContract.Presenter, OrderCountDownTimer.OnOrderTimerUpdateListener {

    // This stays null until a non-null detail with a non-empty order code arrives; the lifecycle
    // methods do nothing while it is null.
    private var countDownTimer: OrderCountDownTimer? = null

    // Any order type other than ORDER_TYPE_CARD or ORDER_TYPE_TICKET sends no request, so nothing
    // is shown.
    override fun start() {
        // 网络加载订单详细信息
        if (ORDER_TYPE_CARD == mOrderType) {
            mAPIService.getOrderCardDetailInfo(mOrderCode, createOrderDetailCallback())
        } else if (ORDER_TYPE_TICKET == mOrderType) {
            mAPIService.getOutOrderDetail(mOrderCode, createOrderDetailCallback())
        }
    }

    // payType decides which field must be present: 1 needs a non-empty sign and 5 a non-empty
    // payUrl. Any other type, a null PayInfo or a missing field ends in showLoadingError(-1, ...).
    // Here cinemaId and orderCode come from the caller, not from mOrderCode.
    override fun loadPayInfo(payType: Int, cinemaId: String, orderCode: String) {
        mCashierView.showLoadingView()
        mAPIService.getPayInfo(payType, cinemaId, orderCode,
                object : SimpleResponseListener<PayInfo>() {

                    override fun onSuccess(payInfo: PayInfo?) {
                        mCashierView.hideLoadingView()
                        if (payType == 1 && payInfo != null && !TextUtils.isEmpty(payInfo.sign)) {
                            mCashierView.callPay(payInfo)
                        } else if (payType == 5 && payInfo != null && !TextUtils.isEmpty(payInfo.payUrl)) {
                            mCashierView.callPay(payInfo)
                        } else {
                            mCashierView.showLoadingError(-1,"pay data is NULL")
                        }
                    }

                    override fun onFailure(code: Int, message: String) {
                        mCashierView.hideLoadingView()
                        mCashierView.showLoadingError(code, message)
                    }
                })
    }

    // A new callback is built on each start call, and both order-type requests share it.
    private fun createOrderDetailCallback(): DataResponseCallback<OrderDetailResponse> {
        return object : SimpleResponseListener<OrderDetailResponse>() {

            override fun onStart() {
                mCashierView.showLoadingView()
            }

            override fun onSuccess(orderDetailResponse: OrderDetailResponse?) {
                if (orderDetailResponse != null) {
                    mCashierView.showOrderDetail(orderDetailResponse)

                    // This stops a repeated start from creating and registering a second timer.
                    if (countDownTimer == null) {
                        val orderMain = orderDetailResponse.orderMain
                        // The order code text becomes the timer key; if it is empty, the details
                        // show but no countdown runs.
                        val orderCodeText = orderMain.orderCode.toString()
                        if (!orderCodeText.isEmpty()) {
                            // 读秒使用
                            val remainTime = calculateRemainTime(orderMain.createTime, orderMain.validTime)
                            // remainTime is the validity end minus now. For example, createTime
                            // 1,000,000, validTime 900,000 and now 1,300,000 give 600,000 ms. The
                            // view gets stopTimeInFuture first, then the presenter registers and
                            // the timer starts unless it is already running.
                            countDownTimer = OrderCountDownTimerManager.getTimerCanIgnoreMillis(orderCodeText, remainTime)
                            mCashierView.updateRemainTime(countDownTimer?.stopTimeInFuture ?: 0L)
                            countDownTimer?.registerTimerUpdateListener(this@CashierPresenter)
                            countDownTimer?.startIfNoStart()
                        }
                    }
                } else {
                    mCashierView.showLoadingError(-1,"数据为空")
                }

                // Loading is hidden only after the detail or error is handled, so showOrderDetail
                // runs while the loading view is still visible.
                mCashierView.hideLoadingView()
            }

            override fun onFailure(code: Int, message: String) {
                mCashierView.showLoadingError(code, message)
                mCashierView.hideLoadingView()
            }
        }
    }

    /**
     * 计算订单剩余支付时间. 从当前时间到过期时间的间距(毫秒)
     */
    private fun calculateRemainTime(createTime: Long, validTime: Long): Long {
        // All values are in milliseconds on the currentTimeMillis clock; the result is not
        // clamped, so it is negative for an expired order.
        return createTime + validTime - System.currentTimeMillis()
    }

    // This cancels the injected mOrderCode; the failure code and message are dropped and only
    // showCancelOrderFailure is signalled.
    override fun cancelOrder() {
        mCashierView.showLoadingView()
        mAPIService.cancelOrder(mOrderCode, object : SimpleResponseListener<String>() {
            override fun onSuccess(o: String?) {
                mCashierView.hideLoadingView()
                mCashierView.showCancelOrderSuccess()
            }

            override fun onFailure(code: Int, message: String?) {
                mCashierView.hideLoadingView()
                mCashierView.showCancelOrderFailure()
            }
        })
    }

    // This only unregisters the listener; it does not cancel the timer.
    override fun pause() {
        if (countDownTimer != null) {
            countDownTimer!!.unregisterTimerUpdateListener(this)
        }
    }

    // The field stays set; cancellation goes through cancelIfNotListener rather than a direct
    // cancel.
    override fun destroy() {
        if (countDownTimer != null) {
            countDownTimer!!.cancelIfNotListener()
        }
    }

    // If the timer finished while paused, onFinish reports expiry. Otherwise the view is first
    // synced to stopTimeInFuture, because ticks during the pause were not delivered, and then the
    // listener is reattached.
    override fun resume() {
        if (countDownTimer != null) {
            // update timer
            if (countDownTimer!!.isFinish) {
                onFinish()
            } else {
                mCashierView.updateRemainTime(countDownTimer!!.stopTimeInFuture)
                countDownTimer!!.registerTimerUpdateListener(this)
                countDownTimer!!.startIfNoStart()
            }
        }
    }

    //////////////////////////////////////////////////////
    /////////////// OrderCountDownTimer Listener
    //////////////////////////////////////////////////////

    override fun onTick(millisUntilFinished: Long) {
        mCashierView.updateRemainTime(millisUntilFinished)
    }

    // The shown time is set to zero before expiry is reported; this is reached from the timer or
    // from resume.
    override fun onFinish() {
        mCashierView.updateRemainTime(0)
        mCashierView.showOrderExpired()
        if (countDownTimer != null) {
            countDownTimer!!.cancelIfNotListener()
        }
    }

    // It marks the order type in this constructor and in CashierModule, and it does no checking of
    // its own.
    @Retention(AnnotationRetention.RUNTIME)
    annotation class OrderType

    companion object {
        private val TAG = "CashierPresenter"

        /**
         * Only these two values make start send a request.
         */
        const val ORDER_TYPE_TICKET = 3
        const val ORDER_TYPE_CARD = 4
    }
}
