/*
 * Implements AppComponent. A Builder collects an AppModule and an APIServiceComponent, build
 * refuses to continue while either is missing, and initialize wires the module's factories into
 * providers. The API service is passed straight through from APIServiceComponent on every call.
 * The application and location client come from the scoped providers, and the client factory reads
 * the application provider.
 */
package com.brivezo.cias.cms.theater.app;

import com.baidu.location.LocationClient;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  private APIServiceComponent aPIServiceComponent;

  private Provider<TheaterApp> provideApplicationProvider;

  private Provider<LocationClient> provideLocationClientProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.aPIServiceComponent = builder.aPIServiceComponent;
    // @AppScoped bindings: DoubleCheck keeps one application and one location client for the
    // life of the component, so every screen shares the same client.
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));
    this.provideLocationClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideLocationClientFactory.create(
                builder.appModule, provideApplicationProvider));
  }

  @Override
  public APIService generateAPIService() {
    // Nothing is cached here: each call asks APIServiceComponent again, and a null from it throws
    // a NullPointerException.
    return Preconditions.checkNotNull(
        aPIServiceComponent.generateAPIService(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public LocationClient getLocationClient() {
    // The first call builds the client, and the application too if it is not built yet; later
    // calls return that same instance.
    return provideLocationClientProvider.get();
  }

  @Override
  public TheaterApp getApplication() {
    return provideApplicationProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private APIServiceComponent aPIServiceComponent;

    private Builder() {}

    public AppComponent build() {
      // Both checks run in build, so a missing dependency fails here rather than on first use.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (aPIServiceComponent == null) {
        throw new IllegalStateException(
            APIServiceComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Passing null throws at once; calling a setter twice keeps the last value.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder aPIServiceComponent(APIServiceComponent aPIServiceComponent) {
      this.aPIServiceComponent = Preconditions.checkNotNull(aPIServiceComponent);
      return this;
    }
  }
}
