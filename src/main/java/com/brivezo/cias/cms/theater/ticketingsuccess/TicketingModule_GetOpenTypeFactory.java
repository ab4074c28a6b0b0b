/*
 * Dagger factory that returns the module's open type, boxed as an Integer to fit the Provider
 * interface. The static proxy returns the same value as a primitive int without boxing.
 */
package com.brivezo.cias.cms.theater.ticketingsuccess;

import dagger.internal.Factory;

public final class TicketingModule_GetOpenTypeFactory implements Factory<Integer> {
    private final TicketingModule module;

    public TicketingModule_GetOpenTypeFactory(TicketingModule module) {
        this.module = module;
    }

    @Override
    public Integer get() {
        return module.getOpenType();
    }

    public static Factory<Integer> create(TicketingModule module) {
        return new TicketingModule_GetOpenTypeFactory(module);
    }

    /**
     * Proxies {@link TicketingModule#getOpenType()}.
     */
    public static int proxyGetOpenType(TicketingModule instance) {
        return instance.getOpenType();
    }
}
