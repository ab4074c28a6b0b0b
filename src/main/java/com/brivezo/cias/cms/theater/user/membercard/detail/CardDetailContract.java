/*
 * Pairs the view and presenter interfaces for the card detail screen. The presenter receives start
 * and click events. The view exposes data binding, page-mode switches and navigation on top of
 * BaseView's loading, login and error calls. Both interfaces are package-private.
 */
package com.brivezo.cias.cms.theater.user.membercard.detail;

import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import java.util.List;

public class CardDetailContract {

    interface View extends BaseView {

        void bindCardHolder(CardDetailResponse cardDetailResponse);

        void bindPrivilege(List<CardProductListResponse.CardProduct.CardPrivilege> privileges);

        void bindProductHolder(CardProductListResponse.CardProduct cardProduct);

        void showOpenCard(Cinema cinema, CardProductListResponse.CardProduct cardProduct);

        void showNotice(String htmlString);

        void showAgreement(String htmlString);

        void showSupportCinemas(List<Cinema> cinemas);

        void showHome();

        void chargeButtonVisible(boolean visible);

        /**
         * showCardPage and showProductPage switch between the two layout modes: using an existing
         * card, or confirming a new one.
         */
        void showCardPage();

        void showProductPage();

        void showChargePage();
    }

    interface Presenter {

        /**
         * Called once from the activity's onCreate, after its views are bound.
         */
        void start();

        void onClickNotice();

        void onClickAgreement();

        void onClickOpenCard();

        void onClickCharge();

    }

}
