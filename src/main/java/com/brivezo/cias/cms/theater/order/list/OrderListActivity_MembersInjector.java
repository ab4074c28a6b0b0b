/*
 * Fills the activity's presenter field with one value taken from the given provider each time
 * injectMembers runs. The static injectMOrderListPresenter does the same assignment with a
 * presenter the caller supplies.
 */
package com.brivezo.cias.cms.theater.order.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListActivity_MembersInjector implements MembersInjector<OrderListActivity> {
  private final Provider<OrderListPresenter> presenterProvider;

  public OrderListActivity_MembersInjector(Provider<OrderListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderListActivity> create(
      Provider<OrderListPresenter> presenterProvider) {
    return new OrderListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderListActivity instance) {
    injectMOrderListPresenter(instance, presenterProvider.get());
  }

  public static void injectMOrderListPresenter(
      OrderListActivity instance, OrderListPresenter presenter) {
    instance.presenter = presenter;
  }
}
