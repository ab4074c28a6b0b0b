/*
 * Wires the two reset-password screens to their presenter. A Builder collects a
 * ResetPasswordModule and an AppComponent, and build() refuses to proceed without both.
 * initialize() wraps the module's view factory in DoubleCheck so the view is created once. Each
 * inject call then builds a new ResetPasswordPresenter from the app component's API service and
 * that cached view, and stores it in the activity's mPresenter field through the activity's
 * members injector.
 */
package com.brivezo.cias.cms.theater.user.reset;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.user.reset.account.AccountResetPasswordActivity;
import com.brivezo.cias.cms.theater.user.reset.account.AccountResetPasswordActivity_MembersInjector;
import com.brivezo.cias.cms.theater.user.reset.login.LoginResetPasswordActivity;
import com.brivezo.cias.cms.theater.user.reset.login.LoginResetPasswordActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResetPasswordComponent implements ResetPasswordComponent {
  /**
   * Because of DoubleCheck, module.provideResetPasswordView() runs at most once per component
   * instance, so every presenter this component builds shares the same view.
   */
  private Provider<ResetPasswordContract.View> resetPasswordViewProvider;

  private AppComponent appComponent;

  private DaggerResetPasswordComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    this.resetPasswordViewProvider =
        DoubleCheck.provider(
            ResetPasswordModule_ProvideResetPasswordViewFactory.create(
                builder.resetPasswordModule));
  }

  @Override
  public void inject(LoginResetPasswordActivity loginResetPasswordActivity) {
    injectLoginResetPasswordActivity(loginResetPasswordActivity);
  }

  @Override
  public void inject(AccountResetPasswordActivity accountResetPasswordActivity) {
    injectAccountResetPasswordActivity(accountResetPasswordActivity);
  }

  private LoginResetPasswordActivity injectLoginResetPasswordActivity(
      LoginResetPasswordActivity instance) {
    // A fresh presenter is built on every injection, and generateAPIService() is called again each
    // time; a null service fails here with a NullPointerException carrying this message.
    LoginResetPasswordActivity_MembersInjector.injectMPresenter(
        instance,
        new ResetPasswordPresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            resetPasswordViewProvider.get()));
    return instance;
  }

  private AccountResetPasswordActivity injectAccountResetPasswordActivity(
      AccountResetPasswordActivity instance) {
    AccountResetPasswordActivity_MembersInjector.injectMPresenter(
        instance,
        new ResetPasswordPresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            resetPasswordViewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private ResetPasswordModule resetPasswordModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called before build(). If either value is missing, build() throws
     * IllegalStateException with that type's canonical name, checking the module first.
     */
    public ResetPasswordComponent build() {
      if (resetPasswordModule == null) {
        throw new IllegalStateException(
            ResetPasswordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerResetPasswordComponent(this);
    }

    public Builder resetPasswordModule(ResetPasswordModule resetPasswordModule) {
      // A null argument is rejected here, at the setter, rather than later in build().
      this.resetPasswordModule = Preconditions.checkNotNull(resetPasswordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
