/*
 * Dagger factory that makes a new MoviePresenter on each get call from the current values of a
 * data source provider and a view provider. create wraps the two providers into such a factory.
 */
package com.brivezo.cias.cms.theater.main.tabticket.movie;

import com.brivezo.cias.cms.theater.common.datamodel.ITicketDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoviePresenter_Factory implements Factory<MoviePresenter> {
    private final Provider<ITicketDataSource> sourceProvider;
    private final Provider<MovieContract.View> viewProvider;

    public MoviePresenter_Factory(Provider<ITicketDataSource> provider, Provider<MovieContract.View> provider2) {
        this.sourceProvider = provider;
        this.viewProvider = provider2;
    }

    @Override
    public MoviePresenter get() {
        // Both providers are queried on every call, so a new presenter shares nothing with earlier
        // ones beyond what the providers return.
        return new MoviePresenter(this.sourceProvider.get(), this.viewProvider.get());
    }

    public static Factory<MoviePresenter> create(Provider<ITicketDataSource> provider, Provider<MovieContract.View> provider2) {
        return new MoviePresenter_Factory(provider, provider2);
    }
}
