/*
 * Fetches an order's detail until a final status arrives and runs the countdown that paces those
 * fetches. loadPayResult asks the API service for the order and, through dispatchOrderResult,
 * tells the view about success or failure. The resultReceived flag makes every call after a final
 * answer or a failed request return at once. The countdown is a CountDownTimer that the view
 * starts and cancels, and each tick saves the remaining time, so a restart continues where the
 * last one stopped.
 */
package com.brivezo.cias.cms.theater.paysuccess;

import android.os.CountDownTimer;

import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl;

import javax.inject.Inject;

/**
 * Polls the order detail until a final answer arrives, while a 30 second countdown runs.
 */
public class PaySuccessPresenter implements PaySuccessContract.Presenter{

    private final APIService apiService;

    private final PaySuccessContract.View view;

    private final String orderCode;

    // 是否获得了支付结果，只取第一次结果
    private boolean resultReceived;

    private CountDownTimer countDownTimer;

    // 倒计时剩余时间
    private long countDownMillis = 30 * 1000;

    @Inject
    public PaySuccessPresenter(APIService apiService,
                               PaySuccessContract.View view,
                               String orderCode) {
        this.apiService = apiService;
        this.view = view;
        this.orderCode = orderCode;
        this.resultReceived = false;
    }

    @Override
    public void start() {
        loadPayResult();
    }

    @Override
    public void startCountDown() {
        countDownTimer = createCountDownTimer(countDownMillis);
        countDownTimer.start();
    }

    @Override
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void stop() {
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void loadPayResult() {
        if (resultReceived) {
            // 已获得结果，忽略
            return;
        }
        resultReceived = false;
        // A final status and a failure set resultReceived, so later polls return early; status 4
        // (still ticketing) keeps polling. A failed request shows failure with a null detail.
        apiService.getOutOrderDetail(orderCode, new DataResponseCallbackImpl<OrderDetailResponse>(view) {
            @Override
            public void onSuccess(OrderDetailResponse orderDetail) {
                super.onSuccess(orderDetail);

                // Status 4 leaves the flag false so the next multiple-of-three tick polls again;
                // any other status ends polling.
                resultReceived = orderDetail.getOrderMain().getStatus() != 4;
                dispatchOrderResult(orderDetail);
            }

            @Override
            public void onFailure(int errorCode, String errorDesc) {
                super.onFailure(errorCode, errorDesc);
                resultReceived = true;
                // The view gets a null detail here, so showOrderFailure must accept null.
                view.showOrderFailure(null);

            }
        });
    }

    private void dispatchOrderResult(OrderDetailResponse orderDetail) {
        int state = orderDetail.getOrderMain().getStatus();
        // 6 maps to success, 4 to nothing, and every other status, for example 5, to failure.
        switch (state) {
            case 4: // 不做处理
                break;
            case 6: // 订单完成
                view.showOrderSuccess(orderDetail);
                break;
            default:
                view.showOrderFailure(orderDetail);
                break;
        }
    }


    private CountDownTimer createCountDownTimer(long time){
        // The 1000 ms interval gives one onTick per second, each carrying the milliseconds left,
        // which the view divides by 1000 for display.
        return new CountDownTimer(time,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                countDownMillis = millisUntilFinished;
                view.updateCountDownTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                view.countDownFinish();
            }
        };
    }

}
