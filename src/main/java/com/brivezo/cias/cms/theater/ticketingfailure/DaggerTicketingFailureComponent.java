/*
 * Supplies a TicketingFailureActivity with its presenter from a TicketingFailureModule, which
 * provides the view, and an AppComponent, which provides the API service. The Builder requires
 * both before build() succeeds. initialize caches the module's view through DoubleCheck, so all
 * presenters made by one component share a single view. Each inject call builds a new
 * TicketingFailurePresenter from a fresh API service and that cached view, then writes it into the
 * activity's presenter field.
 */
package com.brivezo.cias.cms.theater.ticketingfailure;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTicketingFailureComponent implements TicketingFailureComponent {
  private Provider<TicketingFailureContract.View> viewProvider;

  private AppComponent appComponent;

  private DaggerTicketingFailureComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    // The module is asked for the view only on the first get(); later calls return the same
    // instance.
    this.viewProvider =
        DoubleCheck.provider(
            TicketingFailureModule_ProvideTicketingFailureViewFactory.create(
                builder.ticketingFailureModule));
  }

  @Override
  public void inject(TicketingFailureActivity activity) {
    injectTicketingFailureActivity(activity);
  }

  private TicketingFailureActivity injectTicketingFailureActivity(TicketingFailureActivity instance) {
    // The presenter is built inline and handed to the static injector, which sets the activity's
    // presenter field.
    TicketingFailureActivity_MembersInjector.injectMPresenter(
        instance,
        new TicketingFailurePresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            viewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private TicketingFailureModule ticketingFailureModule;

    private AppComponent appComponent;

    private Builder() {}

    public TicketingFailureComponent build() {
      // Both checks run before construction, because initialize reads the builder's fields without
      // checking them.
      if (ticketingFailureModule == null) {
        throw new IllegalStateException(
            TicketingFailureModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTicketingFailureComponent(this);
    }

    public Builder ticketingFailureModule(TicketingFailureModule ticketingFailureModule) {
      // A null module fails here at once, rather than later in build().
      this.ticketingFailureModule = Preconditions.checkNotNull(ticketingFailureModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
