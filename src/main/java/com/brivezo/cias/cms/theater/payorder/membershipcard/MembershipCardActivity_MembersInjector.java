/*
 * Sets the presenter field of a MembershipCardActivity. It does this either from a held provider
 * through injectMembers, or directly through the static injectPresenter, which
 * DaggerMembershipCardComponent calls with a presenter it has just built.
 */
package com.brivezo.cias.cms.theater.payorder.membershipcard;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MembershipCardActivity_MembersInjector implements MembersInjector<MembershipCardActivity> {
  private final Provider<MembershipCardPresenter> presenterProvider;

  public MembershipCardActivity_MembersInjector(Provider<MembershipCardPresenter> presenterProvider) {  
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MembershipCardActivity> create(Provider<MembershipCardPresenter> presenterProvider) {
      return new MembershipCardActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MembershipCardActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(MembershipCardActivity instance, MembershipCardPresenter presenter) {
    // Plain field write: the presenter is not null-checked and replaces any earlier value.
    instance.presenter = presenter;
  }
}
