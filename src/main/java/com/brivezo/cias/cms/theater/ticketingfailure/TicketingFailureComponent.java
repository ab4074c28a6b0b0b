/*
 * Dagger component for the ticketing-failure screen. It takes bindings from the app component and
 * its module, scoped to one activity, and injects them into the activity.
 */
package com.brivezo.cias.cms.theater.ticketingfailure;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Component;

/**
 * <p>
 * Component
 */
@ActivityScoped
@Component(
        dependencies = AppComponent.class,
        modules = TicketingFailureModule.class
)
public interface TicketingFailureComponent {

    void inject(TicketingFailureActivity activity);
}
