/*
 * Builds the pay-order object graph. A Builder collects a PayOrderModule and an AppComponent, and
 * build() checks that both are present. initialize() then wraps each of the module's four provide
 * methods in a caching provider. inject() creates a fresh PayOrderPresenter from the app's API
 * service plus those four cached values, and stores it on the activity through
 * PayOrderActivity_MembersInjector.
 */
package com.brivezo.cias.cms.theater.payorder;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPayOrderComponent implements PayOrderComponent {
  /**
   * Kept so each inject() call can ask it for a new API service; unlike the module values, that
   * service is not wrapped in a caching provider.
   */
  private AppComponent appComponent;

  private Provider<Cinema> provideOrderCode$app_oscarReleaseProvider;

  private Provider<String> provieOrderCodeProvider;

  private Provider<String> provideMobileProvider;

  private Provider<PayOrderContract.View> providePayOrderView$app_oscarReleaseProvider;

  private DaggerPayOrderComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * DoubleCheck.provider caches the first value the wrapped factory returns, so each module
   * provide method runs at most once per component and every later inject() reuses the same
   * Cinema, strings and view.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.provideOrderCode$app_oscarReleaseProvider =
        DoubleCheck.provider(
            PayOrderModule_ProvideOrderCode$app_oscarReleaseFactory.create(
                builder.payOrderModule));
    this.provieOrderCodeProvider = DoubleCheck.provider(PayOrderModule_ProvieOrderCodeFactory.create(builder.payOrderModule));
    this.provideMobileProvider = DoubleCheck.provider(PayOrderModule_ProvideMobileFactory.create(builder.payOrderModule));
    this.providePayOrderView$app_oscarReleaseProvider = DoubleCheck.provider(PayOrderModule_ProvidePayOrderView$app_oscarReleaseFactory.create(builder.payOrderModule));
  }

  @Override
  public void inject(PayOrderActivity activity) {
    injectPayOrderActivity(activity);
  }

  /**
   * The API service is requested anew on every call and must be non-null, or a
   * NullPointerException with the message below is thrown. The presenter is also new each time,
   * while its other four arguments come from the cached providers.
   */
  private PayOrderActivity injectPayOrderActivity(PayOrderActivity activity) {
    PayOrderActivity_MembersInjector.injectPresenter(activity,
        new PayOrderPresenter(
            Preconditions.checkNotNull(appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            provideOrderCode$app_oscarReleaseProvider.get(),
            provieOrderCodeProvider.get(),
            provideMobileProvider.get(),
            providePayOrderView$app_oscarReleaseProvider.get()));
    return activity;
  }

  public static final class Builder {
    private PayOrderModule payOrderModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The module is checked first, so if both are missing the error names PayOrderModule.
     */
    public PayOrderComponent build() {
      if (payOrderModule == null) {
        throw new IllegalStateException(PayOrderModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPayOrderComponent(this);
    }

    public Builder payOrderModule(PayOrderModule payOrderModule) {
      this.payOrderModule = Preconditions.checkNotNull(payOrderModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
