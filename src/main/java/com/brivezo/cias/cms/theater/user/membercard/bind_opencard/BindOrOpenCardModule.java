/*
 * Supplies the activity's per-screen values to the Dagger graph: the View, the cinema and the card
 * product passed in the intent.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.Module;
import dagger.Provides;

@Module
public class BindOrOpenCardModule {
    
    private final BindOrOpenCardContract.View view;

    private final Cinema cinema;

    private final CardProductListResponse.CardProduct cardProduct;
    
    public BindOrOpenCardModule(BindOrOpenCardContract.View view, Cinema cinema, CardProductListResponse.CardProduct cardProduct) {
        this.view = view;
        this.cinema = cinema;
        this.cardProduct = cardProduct;
    }
    
    @Provides
    BindOrOpenCardContract.View provideBindCardView() {
        return view;
    }

    @Provides
    Cinema provideCiname() {
        return cinema;
    }

    @Provides
    CardProductListResponse.CardProduct provideCardProduct() {
        // Falls back to an empty CardProduct when none was passed, because the factory rejects
        // null from this method. In bind mode onCreate may pass null here.
        return cardProduct != null? cardProduct : new CardProductListResponse.CardProduct();
    }

}
