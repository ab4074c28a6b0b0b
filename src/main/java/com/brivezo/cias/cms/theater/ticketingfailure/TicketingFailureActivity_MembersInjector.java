/*
 * Sets a TicketingFailureActivity's presenter field in one of two ways. injectMembers takes a
 * presenter from the stored provider. The static injectMPresenter assigns one given directly, and
 * DaggerTicketingFailureComponent uses it with a presenter it constructs itself.
 */
package com.brivezo.cias.cms.theater.ticketingfailure;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketingFailureActivity_MembersInjector
    implements MembersInjector<TicketingFailureActivity> {
  private final Provider<TicketingFailurePresenter> presenterProvider;

  public TicketingFailureActivity_MembersInjector(
      Provider<TicketingFailurePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TicketingFailureActivity> create(
      Provider<TicketingFailurePresenter> presenterProvider) {
    return new TicketingFailureActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TicketingFailureActivity instance) {
    // The provider is asked for a presenter on every call; nothing here caches it.
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      TicketingFailureActivity instance, TicketingFailurePresenter mPresenter) {
    // The field is named presenter, although the parameter and method name say mPresenter.
    instance.presenter = mPresenter;
  }
}
