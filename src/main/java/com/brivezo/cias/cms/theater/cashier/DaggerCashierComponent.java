/*
 * Dagger component that injects CashierActivity. Its Builder collects a CashierModule and an
 * APIServiceComponent, build refuses to continue unless both are set, and initialize copies them
 * and wraps the view provider in DoubleCheck. Each inject call then constructs a fresh
 * CashierPresenter from the API service, the cached view, and the module's order code and type,
 * and stores it in the activity.
 */
package com.brivezo.cias.cms.theater.cashier;

import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCashierComponent implements CashierComponent {
  private APIServiceComponent apiServiceComponent;

  private Provider<CashierContract.View> viewProvider;

  private CashierModule cashierModule;

  private DaggerCashierComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.apiServiceComponent = builder.apiServiceComponent;
    // DoubleCheck keeps the first view returned, so every presenter made by this component shares
    // one view instance.
    this.viewProvider = DoubleCheck.provider(CashierModule_ProvideCashierView$app_oscarReleaseFactory.create(builder.cashierModule));
    this.cashierModule = builder.cashierModule;
  }

  @Override
  public void inject(CashierActivity activity) {
    injectActivity(activity);
  }

  private CashierActivity injectActivity(CashierActivity instance) {
    // The API service and order code are null-checked before construction; the order type is
    // passed as returned, with no check.
    CashierActivity_MembersInjector.injectMPresenter(instance, new CashierPresenter(Preconditions.checkNotNull(apiServiceComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), viewProvider.get(), Preconditions.checkNotNull(cashierModule.provideOrderCode$app_oscarRelease(), "Cannot return null from a non-@Nullable @Provides method"), cashierModule.provideOrderType$app_oscarRelease()));
    return instance;
  }

  public static final class Builder {
    private CashierModule cashierModule;

    private APIServiceComponent apiServiceComponent;

    private Builder() {
    }

    public CashierComponent build() {
      // Both checks run before construction, so initialize never reads a missing dependency.
      if (cashierModule == null) {
        throw new IllegalStateException(CashierModule.class.getCanonicalName() + " must be set");
      }
      if (apiServiceComponent == null) {
        throw new IllegalStateException(APIServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCashierComponent(this);
    }

    public Builder cashierModule(CashierModule cashierModule) {
      this.cashierModule = Preconditions.checkNotNull(cashierModule);
      return this;
    }

    public Builder aPIServiceComponent(APIServiceComponent apiServiceComponent) {
      this.apiServiceComponent = Preconditions.checkNotNull(apiServiceComponent);
      return this;
    }
  }
}
