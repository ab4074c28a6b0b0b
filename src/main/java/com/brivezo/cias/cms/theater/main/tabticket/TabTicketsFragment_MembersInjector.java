/*
 * Fills a TabTicketsFragment's presenter field. injectMembers takes one presenter from the
 * provider per call, while the static injectMPresenter assigns a given presenter directly, which
 * is the path DaggerTabTicketComponent uses. It writes the package-visible field, so it has to
 * stay in the fragment's package.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabTicketsFragment_MembersInjector
    implements MembersInjector<TabTicketsFragment> {
  private final Provider<TabTicketPresenter> presenterProvider;

  public TabTicketsFragment_MembersInjector(Provider<TabTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TabTicketsFragment> create(
      Provider<TabTicketPresenter> presenterProvider) {
    return new TabTicketsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TabTicketsFragment instance) {
    injectMPresenter(instance, presenterProvider.get());
  }

  public static void injectMPresenter(
      TabTicketsFragment instance, TabTicketPresenter presenter) {
    instance.presenter = presenter;
  }
}
