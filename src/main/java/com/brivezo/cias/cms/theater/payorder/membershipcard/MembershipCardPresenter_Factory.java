/*
 * Builds a MembershipCardPresenter from three providers, calling each once per get in the order
 * API service, cinema, view. Nothing is cached here: every get returns a new presenter. Whether
 * its dependencies are shared with other presenters depends on the providers passed to create.
 */
package com.brivezo.cias.cms.theater.payorder.membershipcard;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;
import com.brivezo.cias.cms.theater.common.net.APIService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MembershipCardPresenter_Factory implements Factory<MembershipCardPresenter> {
  private final Provider<APIService> apiServiceProvider;
  private final Provider<Cinema> cinemaProvider;
  private final Provider<MembershipCardContract.View> viewProvider;

  public MembershipCardPresenter_Factory(Provider<APIService> apiServiceProvider, Provider<Cinema> cinemaProvider, Provider<MembershipCardContract.View> viewProvider) {  
    this.apiServiceProvider = apiServiceProvider;
    this.cinemaProvider = cinemaProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MembershipCardPresenter get() {  
    // This class does no null checks, so a null from any provider reaches the presenter
    // constructor unchanged.
    return new MembershipCardPresenter(apiServiceProvider.get(), cinemaProvider.get(), viewProvider.get());
  }

  public static Factory<MembershipCardPresenter> create(Provider<APIService> apiServiceProvider, Provider<Cinema> cinemaProvider, Provider<MembershipCardContract.View> viewProvider) {  
    return new MembershipCardPresenter_Factory(apiServiceProvider, cinemaProvider, viewProvider);
  }

}
