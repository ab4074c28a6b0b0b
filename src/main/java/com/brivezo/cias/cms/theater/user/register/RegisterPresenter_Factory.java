/*
 * Builds a RegisterPresenter on every get(), pulling the API service and the view from their
 * providers at that moment. The argument order follows the RegisterPresenter constructor: API
 * service first, then view.
 */
package com.brivezo.cias.cms.theater.user.register;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
    private final Provider<APIService> apiServiceProvider;

    private final Provider<RegisterContract.View> viewProvider;

    public RegisterPresenter_Factory(Provider<APIService> apiServiceProvider, Provider<RegisterContract.View> viewProvider) {  
        this.apiServiceProvider = apiServiceProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public RegisterPresenter get() {  
        // Nothing is cached here, so two get() calls yield two presenters; they share one view
        // only if the view provider itself is memoized.
        return new RegisterPresenter(apiServiceProvider.get(), viewProvider.get());
    }

    public static Factory<RegisterPresenter> create(Provider<APIService> apiServiceProvider, Provider<RegisterContract.View> viewProvider) {  
        return new RegisterPresenter_Factory(apiServiceProvider, viewProvider);
    }
}
