/*
 * Declares the two sides of the open-success screen: the presenter's start and its card-detail
 * click, and the calls the presenter makes back into the view. Loading and error display come
 * through BaseView.
 */
package com.brivezo.cias.cms.theater.user.membercard.opensuccess;

import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;

public class OpenSuccessContract {
    interface Presenter {
        void start();

        void onClickCardDetail();
    }

    interface View extends BaseView{
        void showAnimation();

        void showCouponInfo(int couponCount);

        void showNoCouponInfo();

        void bindCardInfo(CardDetailResponse response);

        void showCardDetail(CardDetailResponse response);
    }
}
