/*
 * Pairs the order detail view, which shows a fetched OrderDetailResponse, with a presenter that
 * loads an order by its id and a numeric type.
 */
package com.brivezo.cias.cms.theater.order.detail;

import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;

public class OrderDetailContract {
    interface View extends BaseView{
        void showOrderDetail(OrderDetailResponse orderDetailResponse);
    }

    interface Presenter{
        void loadDetail(String id, int type);
    }
}
