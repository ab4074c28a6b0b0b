/*
 * Dagger factory that builds a success presenter from providers of the API service, view and open
 * type. It creates a new presenter on each get call without caching.
 */
package com.brivezo.cias.cms.theater.ticketingsuccess;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketingPresenter_Factory implements Factory<TicketingPresenter> {
    private final Provider<APIService> apiServiceProvider;
    private final Provider<TicketingContract.View> viewProvider;
    private final Provider<Integer> openTypeProvider;

    public TicketingPresenter_Factory(Provider<APIService> apiServiceProvider, Provider<TicketingContract.View> viewProvider, Provider<Integer> openTypeProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.viewProvider = viewProvider;
        this.openTypeProvider = openTypeProvider;
    }

    @Override
    public TicketingPresenter get() {
        // The open type arrives as an Integer and is unboxed for the constructor, so a provider
        // returning null would throw a NullPointerException here.
        return new TicketingPresenter(apiServiceProvider.get(), viewProvider.get(), openTypeProvider.get());
    }

    public static Factory<TicketingPresenter> create(Provider<APIService> apiServiceProvider, Provider<TicketingContract.View> viewProvider, Provider<Integer> openTypeProvider) {
        return new TicketingPresenter_Factory(apiServiceProvider, viewProvider, openTypeProvider);
    }
}
