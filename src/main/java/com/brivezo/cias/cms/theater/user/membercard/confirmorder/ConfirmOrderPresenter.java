/*
 * Runs the confirm-order screen for a member card product. start shows the card, fetches the
 * order's pay info and, on the first successful response, gets a countdown timer for the order id
 * from OrderCountDownTimerManager and registers this presenter for its onTick and onFinish
 * callbacks. onConfirmPay asks the API for a pay URL and opens the cashier with it. cancelOrder
 * cancels the order and then tells the view it is done. The countDownTimer field links start,
 * onFinish and recycle: recycle detaches this presenter and clears the field, so a later start
 * builds a new timer.
 */
package com.brivezo.cias.cms.theater.user.membercard.confirmorder;

import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderMain;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPayInfoResponse;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl;
import com.brivezo.cias.cms.theater.common.util.OrderCountDownTimer;
import com.brivezo.cias.cms.theater.common.util.OrderCountDownTimerManager;

public class ConfirmOrderPresenter implements ConfirmOrderContract.Presenter {

    private final APIService apiService;
    final private ConfirmOrderContract.View view;
    private final String orderId;
    private final CardProductListResponse.CardProduct cardProduct;

    /**
     * Null until the first pay-info response arrives, and null again after recycle.
     */
    private OrderCountDownTimer countDownTimer;

    public ConfirmOrderPresenter(APIService apiService,
                                 ConfirmOrderContract.View view,
                                 String orderId,
                                 CardProductListResponse.CardProduct cardProduct) {
        this.apiService = apiService;
        this.view = view;
        this.orderId = orderId;
        this.cardProduct = cardProduct;
    }

    @Override
    public void onConfirmPay() {
        apiService.confirmPay(orderId, 9, new DataResponseCallbackImpl<String>(view) {
            @Override
            public void onSuccess(String payUrl) {
                super.onSuccess(payUrl);
                view.openCashier(payUrl);
            }
        });
    }

    @Override
    public void start() {
        view.showCardInfo(cardProduct);
        apiService.getOrderInfoForPay(orderId, new DataResponseCallbackImpl<OrderPayInfoResponse>(view) {
            @Override
            public void onSuccess(OrderPayInfoResponse orderPayInfoResponse) {
                super.onSuccess(orderPayInfoResponse);
                OrderMain orderMain = orderPayInfoResponse.getOrderMain();

                // A repeated start only refreshes the pay info, because the timer is created and
                // listened to once until recycle clears the field.
                if (null == countDownTimer) {
                    // The remaining time is negative if the order has already expired, and it is
                    // passed on unchanged.
                    countDownTimer = OrderCountDownTimerManager.getTimerCanIgnoreMillis(orderId,
                            calculateRemainMillis(orderMain.getCreateTime(), orderMain.getValidTime()));
                    countDownTimer.registerTimerUpdateListener(ConfirmOrderPresenter.this);
                    countDownTimer.startIfNoStart();
                }
                view.showPayInfo(orderPayInfoResponse);
            }
        });
    }

    /**
     * The expiry moment is creation time plus validity period, and the result is that moment minus
     * now. Example: createTime 1,000,000, validTime 900,000 and now 1,500,000 give 1,900,000 -
     * 1,500,000 = 400,000 ms. Once now passes 1,900,000 the result is negative.
     */
    private long calculateRemainMillis(long createTime, long validTime) {
        long expireTime = createTime + validTime;
        return expireTime - System.currentTimeMillis();
    }

    @Override
    public void onTick(long remain) {
        view.updateRemainTime(remain);
    }

    @Override
    public void onFinish() {
        // The display is set to zero before the expiry is shown, then recycle releases the timer.
        view.updateRemainTime(0);
        view.showOrderExpired();

        recycle();
    }

    @Override
    public void cancelOrder() {
        apiService.cancelOrder(orderId, new DataResponseCallbackImpl<String>(view) {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                view.showCancelFinish();
            }
        });
    }

    @Override
    public void recycle() {
        // When no timer is held, as before the first pay-info response or after an earlier
        // recycle, this does nothing.
        if (null != countDownTimer) {
            countDownTimer.cancelIfNotListener();
            countDownTimer.unregisterTimerUpdateListener(this);
            // Clearing the field lets the null check in start create a new timer next time.
            countDownTimer = null;
        }
    }

}
