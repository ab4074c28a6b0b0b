/*
 * Builds NewPasswordPresenter instances and assigns them to NewPasswordActivity. Its Builder
 * requires a NewPasswordModule and an AppComponent, each checked for null when set and again for
 * presence in build. The view from the module is cached through DoubleCheck for the component's
 * lifetime. Every inject call creates a new presenter that combines the app component's API
 * service with that cached view.
 */
package com.brivezo.cias.cms.theater.user.newpassword;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewPasswordComponent implements NewPasswordComponent {
  private AppComponent appComponent;

  private Provider<NewPasswordContract.View> viewProvider;

  private DaggerNewPasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    // DoubleCheck stores the module's first result, so all presenters this component creates share
    // one NewPasswordContract.View.
    this.viewProvider =
        DoubleCheck.provider(
            NewPasswordModule_ProvideNewPasswordViewFactory.create(builder.newPasswordModule));
  }

  @Override
  public void inject(NewPasswordActivity activity) {
    injectNewPasswordActivity(activity);
  }

  private NewPasswordActivity injectNewPasswordActivity(NewPasswordActivity instance) {
    // A presenter is constructed per inject call instead of being fetched from a provider. A null
    // API service from the app component causes a NullPointerException with the quoted message.
    NewPasswordActivity_MembersInjector.injectMPresenter(
        instance,
        new NewPasswordPresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            viewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private NewPasswordModule newPasswordModule;

    private AppComponent appComponent;

    private Builder() {}

    public NewPasswordComponent build() {
      // Build refuses to proceed without either dependency, so the error appears at build time and
      // not during injection.
      if (newPasswordModule == null) {
        throw new IllegalStateException(
            NewPasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewPasswordComponent(this);
    }

    public Builder newPasswordModule(NewPasswordModule newPasswordModule) {
      // checkNotNull rejects null on entry, leaving the checks in build to catch only a setter
      // that was never invoked.
      this.newPasswordModule = Preconditions.checkNotNull(newPasswordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
