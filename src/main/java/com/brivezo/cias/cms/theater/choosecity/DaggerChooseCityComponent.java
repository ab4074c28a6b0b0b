/*
 * Builds the choose-city object graph from a ChooseCityModule and an AppComponent, both of which
 * the Builder requires. inject gives a ChooseCityActivity a new ChooseCityPresenter made from the
 * app component's API service and location client plus the module's view. The view provider is
 * wrapped in DoubleCheck, so every inject on one component gets the same view, while each inject
 * makes its own presenter.
 */
package com.brivezo.cias.cms.theater.choosecity;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChooseCityComponent implements ChooseCityComponent {
  private AppComponent appComponent;

  private Provider<ChooseCityContract.View> chooseCityViewProvider;

  private DaggerChooseCityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.chooseCityViewProvider = DoubleCheck.provider(ChooseCityModule_ProvideChooseCityViewFactory.create(builder.chooseCityModule));
  }

  @Override
  public void inject(ChooseCityActivity chooseCityActivity) {
    injectPresenter(chooseCityActivity);
  }

  private ChooseCityActivity injectPresenter(ChooseCityActivity instance) {
    // A null API service or location client from the app component throws here with the given
    // message, and no presenter is injected.
    ChooseCityActivity_MembersInjector.injectMPresenter(instance, new ChooseCityPresenter(Preconditions.checkNotNull(appComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.getLocationClient(), "Cannot return null from a non-@Nullable component method"), chooseCityViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private ChooseCityModule chooseCityModule;

    private AppComponent appComponent;

    private Builder() {  }

    public ChooseCityComponent build() {
      // A missing module or app component fails here, before any component exists.
      if (chooseCityModule == null) {
        throw new IllegalStateException(ChooseCityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseCityComponent(this);
    }

    public Builder chooseCityModule(ChooseCityModule chooseCityModule) {
      this.chooseCityModule = Preconditions.checkNotNull(chooseCityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
