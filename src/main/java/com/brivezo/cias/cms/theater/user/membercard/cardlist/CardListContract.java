/*
 * Defines the two sides of the member-card list. The view gets paged loading of CardDetailResponse
 * rows and can show detail, unbind and bind/open screens. The presenter adds card taps, bind/open
 * actions and unbinding on top of paged loading.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import com.brivezo.cias.cms.theater.app.BasePageLoadingContact;
import com.brivezo.cias.cms.theater.choosecinema.ChooseCinemasActivity;
import com.brivezo.cias.cms.theater.common.datamodel.CardDetailResponse;

public interface CardListContract {

    interface View extends BasePageLoadingContact.BasePageLoadingView<CardDetailResponse> {

        void showBindOrOpenCard(@ChooseCinemasActivity.OpenCinemaType int type, int nextPage);

        void showDetail(CardDetailResponse response);

        /**
         * Called so the view can ask for confirmation; only confirmUnbindCard reaches the server
         * in CardListPresenter.
         */
        void showUnbindCard(CardDetailResponse response);
    }

    interface Presenter extends BasePageLoadingContact.BasePageLoadingPresenter {
        void start();

        void onCardClick(CardDetailResponse cardDetail);

        void onBindCard();

        void onOpenCard();

        void onUnbindCard(CardDetailResponse cardDetail);

        void confirmUnbindCard(CardDetailResponse cardDetail);
    }
}
