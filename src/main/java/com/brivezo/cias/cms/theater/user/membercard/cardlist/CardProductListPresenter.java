/*
 * Queries the card products of the cinema given at construction through cardProductQuery, asking
 * for up to 100000 per page. It keeps the last successful response so it can work out the next
 * page. start and refreshCard fetch page 1, while loadCard fetches the page after the last one
 * received. Non-empty rows on any page go to showProducts, but the empty state appears only for
 * page 1.
 */
package com.brivezo.cias.cms.theater.user.membercard.cardlist;

import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.DataResponseCallbackImpl;

import java.util.List;

public class CardProductListPresenter implements CardProductListContract.Presenter {

    private final APIService apiService;
    private final CardProductListContract.View view;
    private final Cinema cinema;

    /**
     * Null until the first successful query; loadCard reads its page number.
     */
    private CardProductListResponse response;



    public CardProductListPresenter(APIService apiService, CardProductListContract.View view, Cinema cinema) {
        this.apiService = apiService;
        this.view = view;
        this.cinema = cinema;
    }

    @Override
    public void start() {
        refreshCard();
    }

    @Override
    public void refreshCard() {
        queryProducts(1);
    }

    private void queryProducts(final int pageNo) {
        // cinema must not be null, since its id is read on every query.
        apiService.cardProductQuery(cinema.getCinemaId(), pageNo, 100000, new DataResponseCallbackImpl<CardProductListResponse>(view) {
            @Override
            public void onSuccess(CardProductListResponse cardProductListResponse) {
                super.onSuccess(cardProductListResponse);
                // Kept even when it has no rows, so loadCard still moves past that page.
                CardProductListPresenter.this.response = cardProductListResponse;
                List<CardProductListResponse.CardProduct> rows = cardProductListResponse.getRows();
                // On the first page, null or empty rows show the empty state, as a failure there does.
                if (rows == null || rows.isEmpty()) {
                    if (pageNo == 1) {
                        CardProductListPresenter.this.view.showEmpty();
                    }
                } else {
                    CardProductListPresenter.this.view.showProducts(rows);
                }
            }

            @Override
            public void onFailure(int errorCode, String message) {
                super.onFailure(errorCode, message);
                // A failure on a later page leaves the list already shown unchanged.
                if (pageNo == 1) {
                    CardProductListPresenter.this.view.showEmpty();
                }
            }
        });
    }

    @Override
    public void loadCard() {
        int page = 1;
        if (response != null) {
            // Example: if the last response reported page 3, loadCard asks for page 4; with no
            // response yet it asks for page 1.
            page = response.getPage() + 1;
        }
        queryProducts(page);
    }

    @Override
    public void onCardClick(CardProductListResponse.CardProduct product) {
        // A null product is ignored; otherwise the detail gets the presenter's cinema together
        // with the product.
        if (product == null) {
            return;
        }
        view.showDetail(cinema, product);
    }

    @Override
    public void onBindCard() {
        // Bind passes type 2 and open (below) passes type 3.
        view.showBindOrOpenCard(2);
    }

    @Override
    public void onOpenCard() {
        view.showBindOrOpenCard(3);
    }
}
