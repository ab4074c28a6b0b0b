/*
 * Injects MainActivity with a MainPresenter built from three sources: the API service and location
 * client from the AppComponent, and the view from MainModule. The Builder needs both the module
 * and the app component before build() succeeds. initialize caches the module's view behind a
 * DoubleCheck provider. Each inject call constructs a new presenter.
 */
package com.brivezo.cias.cms.theater.main;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<MainContract.View> provideViewProvider;

  private AppComponent appComponent;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // Memoized, so every presenter built by this component receives the same view.
    this.provideViewProvider =
        DoubleCheck.provider(MainModule_ProvideMainViewFactory.create(builder.mainModule));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // Java evaluates arguments left to right, so a null API service is reported before a null
    // location client.
    MainActivity_MembersInjector.injectMPresenter(
        instance,
        new MainPresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.getLocationClient(),
                "Cannot return null from a non-@Nullable component method"),
            provideViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails fast, checking the module first, with the missing type's canonical name in the
     * message.
     */
    public MainComponent build() {
      if (mainModule == null) {
        throw new IllegalStateException(MainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
