/*
 * Builds NickNamePresenter instances and assigns them to ActivityNickName. The Builder must
 * receive both a NickNameModule and an AppComponent before build succeeds. The view from the
 * module is memoized through DoubleCheck and shared by all presenters this component creates. Each
 * inject call pairs that view with the API service from the app component in a brand-new
 * presenter.
 */
package com.brivezo.cias.cms.theater.user.modify.nickname;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNickNameComponent implements NickNameComponent {
  private AppComponent appComponent;

  private Provider<NickNameContract.View> viewProvider;

  private DaggerNickNameComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    // Memoizing means provideNickNameView runs at most once for this component, on the first
    // inject call.
    this.viewProvider =
        DoubleCheck.provider(
            NickNameModule_ProvideNickNameViewFactory.create(builder.nickNameModule));
  }

  @Override
  public void inject(ActivityNickName activity) {
    injectActivityNickName(activity);
  }

  private ActivityNickName injectActivityNickName(ActivityNickName instance) {
    // The presenter is built inline for each inject call. If the app component returns a null API
    // service, checkNotNull throws a NullPointerException with the quoted message.
    ActivityNickName_MembersInjector.injectMPresenter(
        instance,
        new NickNamePresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            viewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private NickNameModule nickNameModule;

    private AppComponent appComponent;

    private Builder() {}

    public NickNameComponent build() {
      // Missing dependencies surface here at build time with the type's canonical name in the
      // message.
      if (nickNameModule == null) {
        throw new IllegalStateException(
            NickNameModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNickNameComponent(this);
    }

    public Builder nickNameModule(NickNameModule nickNameModule) {
      // Null is refused at the setter, so the checks in build only detect a setter that was never
      // called.
      this.nickNameModule = Preconditions.checkNotNull(nickNameModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
