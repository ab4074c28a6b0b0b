/*
 * Exposes MembershipCardModule.provideCinema as a Factory, which DaggerMembershipCardComponent
 * wraps in a caching provider. get itself caches nothing and calls the module every time.
 */
package com.brivezo.cias.cms.theater.payorder.membershipcard;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.Factory;

public final class MembershipCardModule_ProvideCinemaFactory implements Factory<Cinema> {
  private final MembershipCardModule module;

  public MembershipCardModule_ProvideCinemaFactory(MembershipCardModule module) {  
    this.module = module;
  }

  @Override
  public Cinema get() {  
	Cinema provided = module.provideCinema();
    // A null Cinema fails here with NullPointerException, before it can reach the presenter.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<Cinema> create(MembershipCardModule module) {  
    return new MembershipCardModule_ProvideCinemaFactory(module);
  }
}
