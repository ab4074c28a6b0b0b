/*
 * Builds CinemaPresenter instances for Dagger. The factory holds two providers and, on each get
 * call, asks both for values and passes them to the presenter constructor. The static helpers
 * build the same thing without a factory object: one wraps providers, and one takes plain values.
 */
package com.brivezo.cias.cms.theater.main.tabticket.cinema;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CinemaPresenter_Factory implements Factory<CinemaPresenter> {
    private final Provider<APIService> apiServiceProvider;
    private final Provider<CinemaContract.View> viewProvider;

    public CinemaPresenter_Factory(Provider<APIService> provider, Provider<CinemaContract.View> provider2) {
        this.apiServiceProvider = provider;
        this.viewProvider = provider2;
    }

    @Override
    public CinemaPresenter get() {
        // Each call creates a new presenter and queries both providers again, so nothing is cached
        // here.
        return new CinemaPresenter(this.apiServiceProvider.get(), this.viewProvider.get());
    }

    public static Factory<CinemaPresenter> create(Provider<APIService> provider, Provider<CinemaContract.View> provider2) {
        return new CinemaPresenter_Factory(provider, provider2);
    }

    public static CinemaPresenter newCinemaPresenter(APIService aPIService, Object view) {
        // The view arrives as Object and is cast here, so a value that is not a
        // CinemaContract.View fails with ClassCastException at this call.
        return new CinemaPresenter(aPIService, (CinemaContract.View) view);
    }
}
