/*
 * Defines the two sides of one cinema's card-product list. The view shows rows, a product's detail
 * for a cinema, the bind/open flow and an empty state. The presenter reloads or pages products and
 * handles taps and bind/open actions.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import com.brivezo.cias.cms.theater.app.BaseView;
import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;
import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import java.util.List;

public interface CardProductListContract {

    interface View extends BaseView {
        void showProducts(List<CardProductListResponse.CardProduct> rows);

        void showDetail(Cinema cinema, CardProductListResponse.CardProduct product);

        void showBindOrOpenCard(@ChooseCinemasActivity.OpenCinemaType int type);

        void showEmpty();
    }

    interface Presenter  {
        void start();

        void refreshCard();

        void loadCard();

        void onCardClick(CardProductListResponse.CardProduct product);

        void onBindCard();

        void onOpenCard();
    }
}
