/*
 * Dagger module holding the success screen's view and open type, both fixed at construction, and
 * exposing them as provisions. The view is activity-scoped, while the open type is returned as a
 * plain int.
 */
package com.brivezo.cias.cms.theater.ticketingsuccess;

import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Module;
import dagger.Provides;

/**
 * <p>
 * Module
 */
@Module
public class TicketingModule {

    private TicketingContract.View view;

    @TicketingContract.OpenType
    private final int openType;

    public TicketingModule(TicketingContract.View view, @TicketingContract.OpenType int openType) {
        this.view = view;
        this.openType = openType;
    }

    @Provides
    @ActivityScoped
    TicketingContract.View provideTicketView() {
        return view;
    }

    @Provides
    @TicketingContract.OpenType
    int getOpenType() {
        return this.openType;
    }
}
