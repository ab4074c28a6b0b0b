/*
 * Pairs the card opening presenter, which needs only start, with a view that can show the
 * successful order or close the page.
 */
package com.brivezo.cias.cms.theater.user.membercard.opening;

import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.common.datamodel.order.OrderDetailResponse;

public class CardOpeningContract {

    interface Presenter {

        void start();

    }

    interface View extends BaseView {

        void showCardSuccess(OrderDetailResponse orderDetailResponse);

        void exit();

    }

}
