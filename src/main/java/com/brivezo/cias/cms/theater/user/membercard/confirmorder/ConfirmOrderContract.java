/*
 * Declares the pair of interfaces between the member-card order confirmation screen and its
 * presenter. The View adds card and pay info, the cashier hand-off and cancel completion to the
 * countdown and base views. The Presenter also listens for order-timer updates.
 */
package com.brivezo.cias.cms.theater.user.membercard.confirmorder;

import com.brivezo.cias.cms.theater.app.BaseOrderCountDownView;
import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderPayInfoResponse;
import com.brivezo.cias.cms.theater.common.util.OrderCountDownTimer;

/**
 * 开通会员卡订单确认页
 *
 */
public class ConfirmOrderContract {
    interface View extends BaseOrderCountDownView, BaseView {
        void showCancelFinish();
        void showCardInfo(CardProductListResponse.CardProduct cardProduct);
        void openCashier(String orderCode);
        void showPayInfo(OrderPayInfoResponse orderInfo);
    }

    interface Presenter extends OrderCountDownTimer.OnOrderTimerUpdateListener {
        void start();
        void recycle();
        void onConfirmPay();
        void cancelOrder();
    }
}
