/*
 * Loads the open-success screen's data with two chained requests. start fetches the card detail by
 * the order's card number. On success it stores the response, has the view animate and bind the
 * card, and then requests the coupons sent for the order code. The coupon result selects
 * showCouponInfo or showNoCouponInfo. onClickCardDetail uses the stored response, so it does
 * nothing until the first request has succeeded.
 */
package com.brivezo.cias.cms.theater.user.membercard.opensuccess;

import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Coupon;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl;

import java.util.List;

public class OpenSuccessPresenter implements OpenSuccessContract.Presenter{
    private final OrderDetailResponse   orderDetail;
    private final APIService            apiService;
    private final OpenSuccessContract.View view;

    /**
     * Null until the card detail request succeeds; only the success callback in start sets it.
     */
    private CardDetailResponse          cardDetailResponse;


    public OpenSuccessPresenter(APIService apiService,
                                OpenSuccessContract.View view,
                                OrderDetailResponse orderDetailResponse){
        this.apiService = apiService;
        this.view = view;
        this.orderDetail = orderDetailResponse;
    }

    @Override
    public void start(){

        // orderDetail and its order main must be non-null here. Only onSuccess is overridden, so
        // other outcomes are handled by DataResponseCallbackImpl, which receives the view.
        apiService.cardDetail(orderDetail.getOrderMain().getCardNo(),
                new DataResponseCallbackImpl<CardDetailResponse>(view) {
                    @Override
                    public void onSuccess(CardDetailResponse response) {
                        // The base success handling runs before any view update.
                        super.onSuccess(response);
                        OpenSuccessPresenter.this.cardDetailResponse = response;
                        // The card is revealed before its fields are bound, and coupons are only
                        // requested after this response arrives.
                        OpenSuccessPresenter.this.view.showAnimation();
                        OpenSuccessPresenter.this.view.bindCardInfo(response);
                        loadCoupons();  // 加载优惠券信息
                    }
                });
    }

    private void loadCoupons() {
        // The order code is passed as text; for example, an order code of 1024 is sent as "1024".
        apiService.cardSendCoupon(String.valueOf(orderDetail.getOrderMain().getOrderCode()),
                new DataResponseCallbackImpl<List<Coupon>>(view){
                    @Override
                    public void onSuccess(List<Coupon> couponList) {
                        super.onSuccess(couponList);

                        // A null list and an empty list both hide the coupon row; a list of 3
                        // coupons shows the info with a count of 3.
                        if (couponList != null && !couponList.isEmpty()) {
                            OpenSuccessPresenter.this.view.showCouponInfo(couponList.size());
                        } else {
                            OpenSuccessPresenter.this.view.showNoCouponInfo();
                        }
                    }
        });

    }

    @Override
    public void onClickCardDetail() {
        // Clicks before the card detail has loaded are ignored instead of opening an empty detail
        // screen.
        if (cardDetailResponse != null) {
            view.showCardDetail(cardDetailResponse);
        }
    }
}
