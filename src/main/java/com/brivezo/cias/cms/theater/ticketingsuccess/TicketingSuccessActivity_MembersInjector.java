/*
 * Puts a TicketingPresenter into a TicketingSuccessActivity's mPresenter field: injectMembers
 * takes one presenter from the held provider on each call and passes it to injectMPresenter.
 */
package com.brivezo.cias.cms.theater.ticketingsuccess;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets TicketingSuccessActivity.mPresenter. The component calls the static method directly with a
 * new presenter.
 */
public final class TicketingSuccessActivity_MembersInjector
    implements MembersInjector<TicketingSuccessActivity> {
  private final Provider<TicketingPresenter> mPresenterProvider;

  public TicketingSuccessActivity_MembersInjector(Provider<TicketingPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TicketingSuccessActivity> create(
      Provider<TicketingPresenter> mPresenterProvider) {
    return new TicketingSuccessActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TicketingSuccessActivity instance) {
    // Each call asks the provider again, so whether activities share a presenter depends on that
    // provider.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(TicketingSuccessActivity instance, TicketingPresenter mPresenter) {
    // The field is written directly, so mPresenter must stay visible to this package.
    instance.mPresenter = mPresenter;
  }
}
