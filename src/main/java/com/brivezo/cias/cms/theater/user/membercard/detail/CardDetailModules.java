/*
 * Dagger module that supplies the view, cinema, card product and an extra string to the card
 * detail graph. The two short constructors cover the card-number case and the cinema-plus-product
 * case, and leave the other values null.
 */
package com.brivezo.cias.cms.theater.user.membercard.detail;

import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.Provides;

@dagger.Module
public class CardDetailModules {

    private final CardDetailContract.View view;
    private final Cinema cinema;
    private final CardProductListResponse.CardProduct product;
    private final String extraString;

    /**
     * The card number is stored as extraString, and cinema and product stay null.
     */
    public CardDetailModules(CardDetailContract.View view, String cardNo) {
        this(view, null, null, cardNo);
    }

    public CardDetailModules(CardDetailContract.View view, Cinema cinema, CardProductListResponse.CardProduct cardProduct) {
        this(view, cinema, cardProduct, null);
    }

    /**
     * Every field is final, so each provider returns exactly what was passed in here.
     */
    public CardDetailModules(CardDetailContract.View view, Cinema cinema, CardProductListResponse.CardProduct product,
                             String extraString) {
        this.view = view;
        this.cinema = cinema;
        this.product = product;
        this.extraString = extraString;
    }

    @Provides
    public Cinema provideCinema() {
        return cinema;
    }

    @Provides
    CardDetailContract.View provideView() {
        return view;
    }

    @Provides
    CardProductListResponse.CardProduct provideCardProduct() {
        return product;
    }

    @Provides
    String provideExtraString() {
        return extraString;
    }

}
