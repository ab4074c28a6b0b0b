/*
 * Pairs the pay-result screen with its presenter: the presenter polls the order and drives a
 * countdown, and reports back through View, which adds success, failure, per-tick remaining
 * milliseconds and countdown-end callbacks to BaseView.
 */
package com.brivezo.cias.cms.theater.paysuccess;

import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;

/**
 * 支付成功MVP模式公用接口类
 */
public interface PaySuccessContract {

    interface View extends BaseView {

        void showOrderSuccess(OrderDetailResponse orderDetail);

        void showOrderFailure(OrderDetailResponse orderDetail);

        void updateCountDownTime(long time);

        void countDownFinish();
    }

    interface Presenter {
        void start();

        void stop();

        void startCountDown();

        void cancelCountDown();

        void loadPayResult();
    }


}
