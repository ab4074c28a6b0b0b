/*
 * Dagger factory that builds a failure presenter from an API service provider and a view provider.
 */
package com.brivezo.cias.cms.theater.ticketingfailure;

import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TicketingFailurePresenter_Factory implements Factory<TicketingFailurePresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<TicketingFailureContract.View> viewProvider;

  public TicketingFailurePresenter_Factory(Provider<APIService> apiServiceProvider, Provider<TicketingFailureContract.View> viewProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public TicketingFailurePresenter get() {  
    // Each get call creates a new presenter and pulls fresh values from both providers. Nothing is
    // cached here, so any scoping must come from the providers passed in.
    return new TicketingFailurePresenter(apiServiceProvider.get(), viewProvider.get());
  }

  public static Factory<TicketingFailurePresenter> create(Provider<APIService> apiServiceProvider, Provider<TicketingFailureContract.View> viewProvider) {  
    return new TicketingFailurePresenter_Factory(apiServiceProvider, viewProvider);
  }
}
