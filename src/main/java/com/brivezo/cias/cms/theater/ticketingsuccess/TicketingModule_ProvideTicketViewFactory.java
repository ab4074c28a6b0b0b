/*
 * Dagger factory that supplies the success screen's view from the module. Get throws a
 * NullPointerException if the module returns null, while the static proxy returns the module's
 * value unchecked.
 */
package com.brivezo.cias.cms.theater.ticketingsuccess;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketingModule_ProvideTicketViewFactory implements Factory<TicketingContract.View> {
    private final TicketingModule module;

    public TicketingModule_ProvideTicketViewFactory(TicketingModule module) {
        this.module = module;
    }

    @Override
    public TicketingContract.View get() {
        // Each call asks the module again, so any caching comes from a wrapper such as the
        // DoubleCheck in the component.
        return Preconditions.checkNotNull(module.provideTicketView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TicketingContract.View> create(TicketingModule module) {
        return new TicketingModule_ProvideTicketViewFactory(module);
    }

    /**
     * Proxies {@link TicketingModule#provideTicketView()}.
     */
    public static TicketingContract.View proxyProvideTicketView(TicketingModule instance) {
        return instance.provideTicketView();
    }
}
