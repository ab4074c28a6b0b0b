/*
 * Dagger factory that returns the module's view each time get is called. Because the provider is
 * not marked nullable, get throws a NullPointerException with the given message when the module
 * returns null. create wraps a module, and the static proxy calls the module directly, skipping
 * that null check.
 */
package com.brivezo.cias.cms.theater.order.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListModule_ProvideOrderListViewFactory
        implements Factory<OrderListContact.View> {
    private final OrderListModule module;

    public OrderListModule_ProvideOrderListViewFactory(OrderListModule module) {
        this.module = module;
    }

    @Override
    public OrderListContact.View get() {
        return Preconditions.checkNotNull(
                module.provideOrderListView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderListContact.View> create(OrderListModule module) {
        return new OrderListModule_ProvideOrderListViewFactory(module);
    }

    /** This method simply delegates to {@link OrderListModule#provideOrderListView()}. */
    public static OrderListContact.View proxyProvideOrderListView(OrderListModule instance) {
        return instance.provideOrderListView();
    }
}
