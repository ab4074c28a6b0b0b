/*
 * Builds what ChooseCinemasActivity needs to get its presenter. The builder takes a
 * ChooseCinemaModule and an AppComponent, and build refuses to run without both. inject then
 * creates a new ChooseCinemaPresenter from the app's API service and the module's view and stores
 * it in the activity. The view provider is cached per component, while each inject call makes a
 * fresh presenter.
 */
package com.brivezo.cias.cms.theater.choosecinema;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChooseCinemaComponent implements ChooseCinemaComponent {
  private AppComponent appComponent;

  private Provider<ChooseCinemaContract.View> viewProvider;

  private DaggerChooseCinemaComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;

    // DoubleCheck keeps the first value, so every get on this component returns the same view.
    this.viewProvider = DoubleCheck.provider(ChooseCinemaModule_ProvideChooseCinemaViewFactory.create(builder.chooseCinemaModule));
  }

  @Override
  public void inject(ChooseCinemasActivity chooseCinemasActivity) {
    injectChooseCinemasActivity(chooseCinemasActivity);
  }

  private ChooseCinemasActivity injectChooseCinemasActivity(ChooseCinemasActivity instance) {
    // A null API service from the app component fails here with the message shown instead of
    // reaching the presenter.
    ChooseCinemasActivity_MembersInjector.injectMPresenter(instance, new ChooseCinemaPresenter(Preconditions.checkNotNull(appComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method"), viewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private ChooseCinemaModule chooseCinemaModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public ChooseCinemaComponent build() {
      // Both setters reject null and build rejects an unset one, so a built component always holds
      // both.
      if (chooseCinemaModule == null) {
        throw new IllegalStateException(ChooseCinemaModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseCinemaComponent(this);
    }

    public Builder chooseCinemaModule(ChooseCinemaModule chooseCinemaModule) {
      this.chooseCinemaModule = Preconditions.checkNotNull(chooseCinemaModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
