/*
 * Dagger component for the ticketing-success screen. It takes the API service from its component
 * dependency and the view and open type from its module, scoped per activity.
 */
package com.brivezo.cias.cms.theater.ticketingsuccess;

import com.brivezo.cias.cms.theater.common.ActivityScoped;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.Component;

/**
 * <p>
 * 票务Component
 */

@ActivityScoped
@Component(
        dependencies = APIServiceComponent.class,
        modules = TicketingModule.class
)
public interface TicketingComponent {

    void inject(TicketingSuccessActivity activity);
}
