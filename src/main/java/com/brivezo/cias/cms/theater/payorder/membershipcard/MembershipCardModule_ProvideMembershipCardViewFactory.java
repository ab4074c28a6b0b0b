/*
 * Exposes MembershipCardModule.provideMembershipCardView as a Factory. get calls the module on
 * each call, but DaggerMembershipCardComponent caches the result through DoubleCheck, so the
 * module runs once per component.
 */
package com.brivezo.cias.cms.theater.payorder.membershipcard;

import dagger.internal.Factory;

public final class MembershipCardModule_ProvideMembershipCardViewFactory implements Factory<MembershipCardContract.View> {
  private final MembershipCardModule module;

  public MembershipCardModule_ProvideMembershipCardViewFactory(MembershipCardModule module) {  
    this.module = module;
  }

  @Override
  public MembershipCardContract.View get() {  
	  MembershipCardContract.View provided = module.provideMembershipCardView();
    // Rejects a null view with NullPointerException, so the presenter never receives one from this
    // path.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MembershipCardContract.View> create(MembershipCardModule module) {  
    return new MembershipCardModule_ProvideMembershipCardViewFactory(module);
  }
}
