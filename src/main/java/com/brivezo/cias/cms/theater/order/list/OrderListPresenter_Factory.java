/*
 * Dagger factory that builds a new OrderListPresenter on each get, from providers of APIService
 * and the view. create wraps the two providers. newOrderListPresenter builds a presenter from
 * direct arguments instead of providers.
 */
package com.brivezo.cias.cms.theater.order.list;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderListPresenter_Factory implements Factory<OrderListPresenter> {
    private final Provider<APIService> apiServiceProvider;
    private final Provider<OrderListContact.View> viewProvider;

    public OrderListPresenter_Factory(
            Provider<APIService> apiServiceProvider, Provider<OrderListContact.View> viewProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public OrderListPresenter get() {
        return new OrderListPresenter(apiServiceProvider.get(), viewProvider.get());
    }

    public static Factory<OrderListPresenter> create(
            Provider<APIService> apiServiceProvider, Provider<OrderListContact.View> viewProvider) {
        return new OrderListPresenter_Factory(apiServiceProvider, viewProvider);
    }

    /** This method simply delegates to {@link OrderListPresenter#OrderListPresenter(APIService, OrderListContact.View)} */
    public static OrderListPresenter newOrderListPresenter(
            APIService apiService, Object view) {
        // The view arrives typed as Object and is cast here. Passing anything that is not an
        // OrderListContact.View throws a ClassCastException at this cast.
        return new OrderListPresenter(apiService, (OrderListContact.View) view);
    }
}
