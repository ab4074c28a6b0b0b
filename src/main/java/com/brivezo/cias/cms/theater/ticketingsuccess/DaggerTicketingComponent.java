/*
 * Dagger component implementation for the ticketing-success screen. Its builder requires a
 * ticketing module and an API service component. Each inject call builds a presenter from the API
 * service, the module's cached view and the module's open type, then stores it on the activity.
 */
package com.brivezo.cias.cms.theater.ticketingsuccess;

import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTicketingComponent implements TicketingComponent {
  private TicketingModule ticketingModule;

  private APIServiceComponent apiServiceComponent;

  private Provider<TicketingContract.View> provideTicketViewProvider;

  private DaggerTicketingComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    this.apiServiceComponent = builder.apiServiceComponent;

    // DoubleCheck caches the first view the module returns, so later injections by this component
    // reuse it.
    this.provideTicketViewProvider = DoubleCheck.provider(TicketingModule_ProvideTicketViewFactory.create(builder.ticketingModule));

    this.ticketingModule = builder.ticketingModule;

  }

  @Override
  public void inject(TicketingSuccessActivity activity) {  
    injectActivity(activity);
  }

  private TicketingSuccessActivity injectActivity(TicketingSuccessActivity instance) {  

    // A new presenter is created on every inject call, and the open type is read straight from the
    // module rather than through a provider.
    TicketingSuccessActivity_MembersInjector.injectMPresenter(instance, new TicketingPresenter(
            Preconditions.checkNotNull(
                    apiServiceComponent.generateAPIService(),
                    "Cannot return null from a non-@Nullable component method"), 
            provideTicketViewProvider.get(),
                ticketingModule.getOpenType()));

    return instance;
  }

  public static final class Builder {
    private TicketingModule ticketingModule;

    private APIServiceComponent apiServiceComponent;

    private Builder() {  
    }

    public TicketingComponent build() {  
      // Build checks both inputs, so forgetting either setter fails with the missing type's name
      // instead of a null surfacing later.
      if (ticketingModule == null) {
        throw new IllegalStateException(TicketingModule.class.getCanonicalName() + " must be set");
      }
      if (apiServiceComponent == null) {
        throw new IllegalStateException(APIServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTicketingComponent(this);
    }

    public Builder ticketingModule(TicketingModule ticketingModule) {  
      // Passing null throws at once, so build sees null only when the setter was never called.
      this.ticketingModule = Preconditions.checkNotNull(ticketingModule);
      return this;
    }

    public Builder aPIServiceComponent(APIServiceComponent apiServiceComponent) {  
      this.apiServiceComponent = Preconditions.checkNotNull(apiServiceComponent);
      return this;
    }
  }
}
