/*
 * Wires the verification-code screen to its presenter. The Builder requires a
 * VerificationCodeModule and an AppComponent. initialize() wraps the module's view factory in
 * DoubleCheck so the view is created once. Each inject call builds a new VerificationCodePresenter
 * from the app component's API service and that cached view, and stores it in the activity's
 * mPresenter field.
 */
package com.brivezo.cias.cms.theater.user.vaildcode;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVerificationCodeComponent implements VerificationCodeComponent {
  /**
   * Memoized, so provideVerficationCodeView() runs at most once per component instance no matter
   * how many activities are injected.
   */
  private Provider<VerificationCodeContract.View> verificationCodeViewProvider;

  private AppComponent appComponent;

  private DaggerVerificationCodeComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    this.verificationCodeViewProvider =
        DoubleCheck.provider(
            VerificationCodeModule_ProvideVerficationCodeViewFactory.create(
                builder.verificationCodeModule));
  }

  @Override
  public void inject(VerificationCodeActivity verificationCodeActivity) {
    injectVerificationCodeActivity(verificationCodeActivity);
  }

  private VerificationCodeActivity injectVerificationCodeActivity(
      VerificationCodeActivity instance) {
    // generateAPIService() is called on every injection, and a null result throws
    // NullPointerException before the presenter is built.
    VerificationCodeActivity_MembersInjector.injectMPresenter(
        instance,
        new VerificationCodePresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            verificationCodeViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private VerificationCodeModule verificationCodeModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before the app component; whichever is missing first is named in the
     * IllegalStateException.
     */
    public VerificationCodeComponent build() {
      if (verificationCodeModule == null) {
        throw new IllegalStateException(
            VerificationCodeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVerificationCodeComponent(this);
    }

    public Builder verificationCodeModule(VerificationCodeModule verificationCodeModule) {
      // Null is rejected at the setter, so build() only has to detect setters that were never
      // called.
      this.verificationCodeModule = Preconditions.checkNotNull(verificationCodeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
