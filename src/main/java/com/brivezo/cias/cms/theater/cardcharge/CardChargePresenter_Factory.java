/*
 * Produces CardChargePresenter instances from an API service provider and a card charge view
 * provider, querying both on every get().
 */
package com.brivezo.cias.cms.theater.cardcharge;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardChargePresenter_Factory implements Factory<CardChargePresenter> {
    private final Provider<APIService> apiServiceProvider;
    private final Provider<CardChargeContract.View> viewProvider;

    public CardChargePresenter_Factory(Provider<APIService> provider, Provider<CardChargeContract.View> provider2) {
        this.apiServiceProvider = provider;
        this.viewProvider = provider2;
    }

    @Override
    public CardChargePresenter get() {
        // Returns a new presenter on each call; DaggerCardChargeComponent builds its presenter
        // inline with the same argument order rather than through this factory.
        return new CardChargePresenter(this.apiServiceProvider.get(), this.viewProvider.get());
    }

    public static Factory<CardChargePresenter> create(Provider<APIService> provider, Provider<CardChargeContract.View> provider2) {
        return new CardChargePresenter_Factory(provider, provider2);
    }
}
