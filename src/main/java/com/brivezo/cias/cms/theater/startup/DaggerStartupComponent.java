/*
 * Supplies a StartupActivity with its presenter from two required inputs: a StartupModule that
 * provides the view and an AppComponent that provides the API service. The Builder collects both,
 * and build() refuses to go on if either is missing. initialize stores the app component and wraps
 * the module's view factory in DoubleCheck. Each inject call makes a new StartupPresenter from a
 * fresh generateAPIService() result and the cached view, then assigns it to the activity.
 */
package com.brivezo.cias.cms.theater.startup;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStartupComponent implements StartupComponent {
  private Provider<StartupContract.View> viewProvider;

  private AppComponent appComponent;

  private DaggerStartupComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    // DoubleCheck caches the first view it gets, so every presenter built by this component shares
    // one view instance.
    this.viewProvider =
        DoubleCheck.provider(StartupModule_ProvideStartupView$app_oscarReleaseFactory.create(builder.startupModule));
  }

  @Override
  public void inject(StartupActivity activity) {
    injectActivity(activity);
  }

  private StartupActivity injectActivity(StartupActivity instance) {
    // The presenter is built inline here rather than through StartupPresenter_Factory; a null API
    // service fails the check before the presenter exists.
    StartupActivity_MembersInjector.injectMPresenter(
        instance,
        new StartupPresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            viewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private StartupModule startupModule;

    private AppComponent appComponent;

    private Builder() {}

    public StartupComponent build() {
      // The setters already reject null, so these checks catch only a setter that was never
      // called.
      if (startupModule == null) {
        throw new IllegalStateException(StartupModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerStartupComponent(this);
    }

    public Builder startupModule(StartupModule startupModule) {
      this.startupModule = Preconditions.checkNotNull(startupModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
