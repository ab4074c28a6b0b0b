/*
 * Dagger factory that supplies the failure screen's view by calling the module's provider method.
 * Get rejects a null result, while the static proxy calls the method directly.
 */
package com.brivezo.cias.cms.theater.ticketingfailure;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketingFailureModule_ProvideTicketingFailureViewFactory implements Factory<TicketingFailureContract.View> {
    private final TicketingFailureModule module;

    public TicketingFailureModule_ProvideTicketingFailureViewFactory(TicketingFailureModule module) {
        this.module = module;
    }

    @Override
    public TicketingFailureContract.View get() {
        // A null from the module throws a NullPointerException with this message instead of being
        // injected.
        return Preconditions.checkNotNull(module.provideTicketingFailureView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TicketingFailureContract.View> create(TicketingFailureModule module) {
        return new TicketingFailureModule_ProvideTicketingFailureViewFactory(module);
    }

    /**
     * Proxies {@link TicketingFailureModule#provideTicketingFailureView()}.
     */
    public static TicketingFailureContract.View proxyProvideTicketingFailureView(TicketingFailureModule instance) {
        // Unlike get, this path returns the module's value without a null check.
        return instance.provideTicketingFailureView();
    }
}
