/*
 * Dagger module holding the screen's view, passed in by its creator. It provides that same
 * instance whenever the contract's view type is requested in activity scope.
 */
package com.brivezo.cias.cms.theater.ticketingfailure;

import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Module;
import dagger.Provides;

/**
 * <p>
 * Module
 */
@Module
public class TicketingFailureModule {

    private TicketingFailureContract.View view;

    public TicketingFailureModule(TicketingFailureContract.View view) {
        this.view = view;
    }

    @Provides
    @ActivityScoped
    TicketingFailureContract.View provideTicketingFailureView() {
        return view;
    }
}
