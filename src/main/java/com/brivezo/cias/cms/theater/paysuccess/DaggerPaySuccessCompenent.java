/*
 * Wires a PaySuccessPresenter into a PaySuccessActivity. The Builder collects a PaySuccessModule
 * and an APIServiceComponent, refuses to build unless both are set, and passes itself to the
 * private constructor. That constructor turns the module's view and order code into memoizing
 * providers. Each inject call then creates a new presenter from the API service, that view and
 * that order code, and stores it in the activity's presenter field.
 */
package com.brivezo.cias.cms.theater.paysuccess;

import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPaySuccessCompenent implements PaySuccessCompenent {
  private Provider<String> orderCodeProvider;

  private Provider<PaySuccessContract.View> viewProvider;

  private APIServiceComponent aPIServiceComponent;

  private DaggerPaySuccessCompenent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.aPIServiceComponent = builder.aPIServiceComponent;
    // DoubleCheck keeps the first value it gets, so repeated injections from one component share
    // one view and one order code, as the @ActivityScoped bindings in the module ask.
    this.viewProvider = DoubleCheck.provider(PaySuccessModule_ProvidePaySuccessViewFactory.create(builder.paySuccessModule));
    this.orderCodeProvider = DoubleCheck.provider(PaySuccessModule_ProvideOrderCodeFactory.create(builder.paySuccessModule));
  }

  @Override
  public void inject(PaySuccessActivity paySuccessActivity) {  
    injectPaySuccessActivity(paySuccessActivity);
  }

  private PaySuccessActivity injectPaySuccessActivity(PaySuccessActivity instance) {  
    // The API service is fetched on every injection and must not be null; the presenter itself is
    // not cached, so each call builds a new one.
    PaySuccessActivity_MembersInjector.injectMPaySuccessPresenter(instance, new PaySuccessPresenter(Preconditions.checkNotNull(aPIServiceComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), viewProvider.get(), orderCodeProvider.get()));
    return instance;
  }

  public static final class Builder {
    private PaySuccessModule paySuccessModule;

    private APIServiceComponent aPIServiceComponent;

    private Builder() {  
    }

    public PaySuccessCompenent build() {  
      if (paySuccessModule == null) {
        throw new IllegalStateException(PaySuccessModule.class.getCanonicalName() + " must be set");
      }
      if (aPIServiceComponent == null) {
        throw new IllegalStateException(APIServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaySuccessCompenent(this);
    }

    public Builder paySuccessModule(PaySuccessModule paySuccessModule) {  
      this.paySuccessModule = Preconditions.checkNotNull(paySuccessModule);
      return this;
    }

    public Builder aPIServiceComponent(APIServiceComponent aPIServiceComponent) {  
      this.aPIServiceComponent = Preconditions.checkNotNull(aPIServiceComponent);
      return this;
    }
  }
}
