/*
 * Builds a LoadingVideoPresenter from an API service provider and a view provider, reading both
 * again on each get().
 */
package com.brivezo.cias.cms.theater.bootloading.video;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadingVideoPresenter_Factory implements Factory<LoadingVideoPresenter> {
    private final Provider<APIService> apiServiceProvider;
    private final Provider<LoadingVideoContract.View> viewProvider;

    public LoadingVideoPresenter_Factory(Provider<APIService> provider, Provider<LoadingVideoContract.View> provider2) {
        this.apiServiceProvider = provider;
        this.viewProvider = provider2;
    }

    @Override
    public LoadingVideoPresenter get() {
        // Returns a new presenter on each call; the argument order is API service then view, the
        // same order DaggerLoadingVideoComponent uses when it calls the constructor directly.
        return new LoadingVideoPresenter(this.apiServiceProvider.get(), this.viewProvider.get());
    }

    public static Factory<LoadingVideoPresenter> create(Provider<APIService> provider, Provider<LoadingVideoContract.View> provider2) {
        return new LoadingVideoPresenter_Factory(provider, provider2);
    }
}
