/*
 * Assembles the dependencies for the order list screen and injects an OrderListPresenter into an
 * OrderListActivity. The Builder must receive both an OrderListModule and an AppComponent before
 * build() succeeds. initialize() then caches the module's view behind a DoubleCheck. Every inject
 * call creates a new presenter from the app component's API service and that single cached view,
 * and assigns it to the activity.
 */
package com.brivezo.cias.cms.theater.order.list;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderListComponent implements OrderListComponent {
  private AppComponent appComponent;

  private Provider<OrderListContact.View> viewProvider;

  private DaggerOrderListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    // DoubleCheck makes the view provider return the first view it produced on every later call.
    this.viewProvider =
        DoubleCheck.provider(OrderListModule_ProvideOrderListViewFactory.create(builder.module));
  }

  @Override
  public void inject(OrderListActivity activity) {
    injectActivity(activity);
  }

  private OrderListActivity injectActivity(OrderListActivity activity) {
    // A null API service from the app component raises NullPointerException with the message below
    // before the activity is touched.
    OrderListActivity_MembersInjector.injectMOrderListPresenter(
        activity,
        new OrderListPresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            viewProvider.get()));
    return activity;
  }

  public static final class Builder {
    private OrderListModule module;

    private AppComponent appComponent;

    private Builder() {}

    public OrderListComponent build() {
      // A missing dependency throws IllegalStateException naming its class. Omitting appComponent,
      // for example, gives the AppComponent canonical name followed by "must be set".
      if (module == null) {
        throw new IllegalStateException(OrderListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderListComponent(this);
    }

    public Builder orderListModule(OrderListModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
