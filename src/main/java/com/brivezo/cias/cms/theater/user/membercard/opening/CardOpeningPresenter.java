/*
 * Polls an order until the card it opens is ready. start requests the order detail once and starts
 * a countdown that requests it again on each tick. The requesting flag, set in onStart and cleared
 * in onFinish, keeps requests from overlapping. The status in each reply decides whether to keep
 * polling, show success or leave, and the page closes when the countdown runs out.
 */
package com.brivezo.cias.cms.theater.user.membercard.opening;

import android.os.CountDownTimer;

import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl;
import com.brivezo.cias.core.net.APIResponse;

public class CardOpeningPresenter implements CardOpeningContract.Presenter {

    private final APIService apiService;
    private final CardOpeningContract.View view;
    private final String orderCode;

    public CardOpeningPresenter(APIService apiService, CardOpeningContract.View view, String orderCode) {
        this.apiService = apiService;
        this.view = view;
        this.orderCode = orderCode;
    }

    /**
     * Polls about every 5 seconds for up to 52 seconds, and then onFinish closes the page.
     */
    private final CountDownTimer timer = new CountDownTimer(52 * 1000, 5 * 1000) {
        @Override
        public void onTick(final long millisUntilFinished) {
            loadOrderDetail();
        }

        @Override
        public void onFinish() {
            exitPage();
        }
    };

    private boolean requesting = false;

    @Override
    public void start() {
        loadOrderDetail();
        timer.start();
    }

    private void loadOrderDetail() {
        if (requesting) {
            return;
        }
        apiService.getOrderTicketDetailInfo(orderCode, new DataResponseCallbackImpl<OrderDetailResponse>(view) {
            @Override
            public void onStart() {
                super.onStart();
                requesting = true;
            }

            @Override
            public void onSuccess(OrderDetailResponse data) {
                super.onSuccess(data);
                handleOrderDetail(data);
            }

            @Override
            public void onFailure(int msgCode, String msg) {
                super.onFailure(msgCode, msg);
            }

            @Override
            public void onFinish(APIResponse res) {
                requesting = false;
            }
        });
    }

    /**
     * 根据订单状态：2、4 继续查询，6 开卡成功，5 继续等待，其余退出页面。
     */
    private void handleOrderDetail(OrderDetailResponse detailResponse) {
        int orderStatus = detailResponse.getOrderMain().getStatus();
        switch (orderStatus) {
            case 2:
            case 4:
                // Clearing the flag lets the retry below start at once instead of being dropped by
                // the guard in loadOrderDetail.
                requesting = false;
                loadOrderDetail();
                break;
            case 6:
                view.showCardSuccess(detailResponse);
                timer.cancel();
                break;
            case 5:
                // Status 5 sends no request and leaves the timer running, so the next tick polls
                // again.
                return;
            default:
                exitPage();
                break;
        }
    }

    private void exitPage() {
        timer.cancel();
        view.exit();
    }
}
