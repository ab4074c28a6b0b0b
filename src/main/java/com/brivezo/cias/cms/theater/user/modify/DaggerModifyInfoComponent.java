/*
 * Builds ModifyInfoPresenter instances and places them into ActivityModifyInfo. A Builder collects
 * a ModifyInfoModule and an AppComponent, and both are required. The module's view provision is
 * wrapped in DoubleCheck, so one view object is reused for the component's lifetime. Each inject
 * call creates a fresh presenter from the app component's API service and that cached view.
 */
package com.brivezo.cias.cms.theater.user.modify;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerModifyInfoComponent implements ModifyInfoComponent {
  private AppComponent appComponent;

  private Provider<ModifyInfoContract.View> viewProvider;

  private DaggerModifyInfoComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    // DoubleCheck keeps the first value the module returns, so every presenter from this component
    // receives that same view object.
    this.viewProvider =
        DoubleCheck.provider(
            ModifyInfoModule_ProvideModifyInfoViewFactory.create(builder.modifyInfoModule));
  }

  @Override
  public void inject(ActivityModifyInfo activity) {
    injectActivityModifyInfo(activity);
  }

  private ActivityModifyInfo injectActivityModifyInfo(ActivityModifyInfo instance) {
    // A new presenter is constructed on each inject call instead of being drawn from a provider. A
    // null API service from the app component raises a NullPointerException carrying the quoted
    // message.
    ActivityModifyInfo_MembersInjector.injectMPresenter(
        instance,
        new ModifyInfoPresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            viewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private ModifyInfoModule modifyInfoModule;

    private AppComponent appComponent;

    private Builder() {}

    public ModifyInfoComponent build() {
      // Both dependencies are checked when build is called, so a missing one fails here and not
      // later during injection.
      if (modifyInfoModule == null) {
        throw new IllegalStateException(
            ModifyInfoModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerModifyInfoComponent(this);
    }

    public Builder modifyInfoModule(ModifyInfoModule modifyInfoModule) {
      // checkNotNull rejects null as soon as it is passed, so the null checks in build only catch
      // setters that were never called.
      this.modifyInfoModule = Preconditions.checkNotNull(modifyInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
