/*
 * Builds BindOrOpenCardPresenter from four Providers, one for each constructor argument. Each
 * get() asks every provider for a value and returns a new presenter. create() wraps a set of
 * providers in a factory, while newBindOrOpenCardPresenter takes values already resolved,
 * receiving the view as Object and casting it.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import com.brivezo.cias.cms.theater.common.datamodel.CardProductListResponse;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindOrOpenCardPresenter_Factory implements Factory<BindOrOpenCardPresenter> {
    private final Provider<APIService> apiServiceProvider;

    private final Provider<BindOrOpenCardContract.View> viewProvider;

    private final Provider<Cinema> cinemaProvider;

    private final Provider<CardProductListResponse.CardProduct> cardProductProvider;

    public BindOrOpenCardPresenter_Factory(
            Provider<APIService> apiServiceProvider,
            Provider<BindOrOpenCardContract.View> viewProvider,
            Provider<Cinema> cinemaProvider,
            Provider<CardProductListResponse.CardProduct> cardProductProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.viewProvider = viewProvider;
        this.cinemaProvider = cinemaProvider;
        this.cardProductProvider = cardProductProvider;
    }

    @Override
    public BindOrOpenCardPresenter get() {
        // Providers are asked in constructor order and nothing is cached, so two get() calls yield
        // two separate presenters.
        return new BindOrOpenCardPresenter(apiServiceProvider.get(), viewProvider.get(), cinemaProvider.get(), cardProductProvider.get());
    }

    public static Factory<BindOrOpenCardPresenter> create(
            Provider<APIService> apiServiceProvider,
            Provider<BindOrOpenCardContract.View> viewProvider,
            Provider<Cinema> cinemaProvider,
            Provider<CardProductListResponse.CardProduct> cardProductProvider) {
        return new BindOrOpenCardPresenter_Factory(apiServiceProvider, viewProvider, cinemaProvider, cardProductProvider);
    }

    /**
     * Proxies to {@link BindOrOpenCardPresenter#BindOrOpenCardPresenter} constructor.
     */
    public static BindOrOpenCardPresenter newBindOrOpenCardPresenter(
            APIService apiService,
            Object view,
            Cinema cinema,
            CardProductListResponse.CardProduct cardProduct) {
        // A view argument that is not a BindOrOpenCardContract.View fails here with a
        // ClassCastException.
        return new BindOrOpenCardPresenter(apiService, (BindOrOpenCardContract.View) view, cinema, cardProduct);
    }
}
