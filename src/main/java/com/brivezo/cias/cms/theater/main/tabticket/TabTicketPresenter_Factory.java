/*
 * Creates TabTicketPresenter instances from two providers, asking each for a value on every get
 * call, so no presenter is cached. create is a static shortcut for the constructor, and
 * newTabTicketPresenter builds a presenter directly from given values.
 */
package com.brivezo.cias.cms.theater.main.tabticket;

import com.brivezo.cias.cms.theater.common.datamodel.ITicketDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabTicketPresenter_Factory implements Factory<TabTicketPresenter> {
  private final Provider<ITicketDataSource> dataSourceProvider;

  private final Provider<TabTicketContract.View> viewProvider;

  public TabTicketPresenter_Factory(
      Provider<ITicketDataSource> dataSourceProvider, Provider<TabTicketContract.View> viewProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public TabTicketPresenter get() {
    return new TabTicketPresenter(dataSourceProvider.get(), viewProvider.get());
  }

  public static Factory<TabTicketPresenter> create(
      Provider<ITicketDataSource> dataSourceProvider, Provider<TabTicketContract.View> viewProvider) {
    return new TabTicketPresenter_Factory(dataSourceProvider, viewProvider);
  }

  /** Proxies {@link TabTicketPresenter#TabTicketPresenter(ITicketDataSource, TabTicketContract.View)}. */
  public static TabTicketPresenter newTabTicketPresenter(ITicketDataSource dataSource, Object view) {
    // The view arrives as Object and is cast here, so passing anything that is not a
    // TabTicketContract.View throws ClassCastException.
    return new TabTicketPresenter(dataSource, (TabTicketContract.View) view);
  }
}
