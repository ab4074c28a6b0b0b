/*
 * Fetches an order's details through the API service and passes the result to the view.
 */
package com.brivezo.cias.cms.theater.order.detail;

import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl;

public class OrderDetailPresenter implements OrderDetailContract.Presenter{
    private final APIService apiService;
    private final OrderDetailContract.View view;

    public OrderDetailPresenter(APIService apiService, OrderDetailContract.View view) {
        this.apiService = apiService;
        this.view = view;
    }

    @Override
    public void loadDetail(String id, int type) {
        // The callback is given the view so the base class can handle it first. The override shows
        // the data only after super.onSuccess returns.
        DataResponseCallbackImpl<OrderDetailResponse> iListener = new DataResponseCallbackImpl<OrderDetailResponse>(view) {
            @Override
            public void onSuccess(OrderDetailResponse data) {
                super.onSuccess(data);
                OrderDetailPresenter.this.view.showOrderDetail(data);
            }
        };
        // Type 3 requests ticket details, and types 4 and 5 request card details. Any other type
        // sends no request, so the view is never updated; type 1, for example, does nothing.
        if (3==type){
            apiService.getOrderTicketDetailInfo(id,iListener);
        }else if (5==type||4==type){
            apiService.getOrderCardDetailInfo(id,iListener);
        }
    }
}
