/*
 * Assembles the seat-selection screen's object graph. The Builder collects a ChooseSeatModule and
 * an AppComponent, and build rejects either one being unset. The component then injects a newly
 * built ChooseSeatPresenter into ChooseSeatActivity. The view comes from the module through a
 * DoubleCheck provider, so one component always hands out the same view. The application and
 * APIService are fetched from AppComponent on every injection.
 */
package com.brivezo.cias.cms.theater.chooseseat;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChooseSeatComponent implements ChooseSeatComponent {
  private Provider<ChooseSeatContract.View> viewProvider;

  private AppComponent appComponent;

  private DaggerChooseSeatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    // DoubleCheck caches the first value, so repeated inject calls on this component reuse one
    // view instance.
    this.viewProvider =
        DoubleCheck.provider(ChooseSeatModule_ProvideChooseSeatViewFactory.create(builder.chooseSeatModule));
  }

  @Override
  public void inject(ChooseSeatActivity chooseSeatActivity) {
    injectMembers(chooseSeatActivity);
  }

  private ChooseSeatActivity injectMembers(ChooseSeatActivity instance) {
    // A new presenter is built for every inject call, unlike the cached view. A null application
    // or APIService from AppComponent throws here.
    ChooseSeatActivity_MembersInjector.injectMPresenter(
        instance,
        new ChooseSeatPresenter(
            Preconditions.checkNotNull(
                appComponent.getApplication(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            viewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private ChooseSeatModule chooseSeatModule;

    private AppComponent appComponent;

    private Builder() {}

    public ChooseSeatComponent build() {
      // Both dependencies are required; building without either throws IllegalStateException
      // naming the unset type.
      if (chooseSeatModule == null) {
        throw new IllegalStateException(ChooseSeatModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseSeatComponent(this);
    }

    public Builder chooseSeatModule(ChooseSeatModule chooseSeatModule) {
      // Null is rejected here at once, so build only has to detect a dependency that was never
      // set.
      this.chooseSeatModule = Preconditions.checkNotNull(chooseSeatModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
