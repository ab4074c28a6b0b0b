/*
 * Wires the lite login screens. initialize chains an APIService provider taken from AppComponent
 * and a view provider from LiteLoginModule into a LiteLoginPresenter provider, and the inject
 * methods place that presenter into LiteLoginActivity or LiteLoginDialogFragment. Instances come
 * only from Builder, which requires both the module and AppComponent. Because the view and
 * presenter providers are wrapped in DoubleCheck, each component creates at most one view and one
 * presenter and hands the same presenter to every injected target.
 */
package com.brivezo.cias.cms.theater.user.login.lite;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.user.login.lite.dialog.LiteLoginDialogFragment;
import com.brivezo.cias.cms.theater.user.login.lite.dialog.LiteLoginDialogFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLiteLoginComponent implements LiteLoginComponent {
  private Provider<APIService> apiServiceProvider;

  private Provider<LiteLoginContract.View> viewProvider;

  private Provider<LiteLoginPresenter> presenterProvider;

  private DaggerLiteLoginComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Not cached: every get asks AppComponent again, though the cached presenter below asks only
    // once per component.
    this.apiServiceProvider =
        new com_brivezo_cias_cms_theater_app_AppComponent_generateAPIService(builder.appComponent);

    this.viewProvider =
        DoubleCheck.provider(LiteLoginModule_ProvideLiteLoginViewFactory.create(builder.liteLoginModule));

    // Order matters: the presenter factory captures the two providers above, so they must be
    // assigned first.
    this.presenterProvider =
        DoubleCheck.provider(
            LiteLoginPresenter_Factory.create(apiServiceProvider, viewProvider));
  }

  @Override
  public void inject(LiteLoginDialogFragment liteLoginDialogFragment) {
    injectDialogFragment(liteLoginDialogFragment);
  }

  @Override
  public void inject(LiteLoginActivity liteLoginActivity) {
    injectActivity(liteLoginActivity);
  }

  private LiteLoginDialogFragment injectDialogFragment(LiteLoginDialogFragment instance) {
    LiteLoginDialogFragment_MembersInjector.injectLiteLoginPresenter(
        instance, presenterProvider.get());
    return instance;
  }

  private LiteLoginActivity injectActivity(LiteLoginActivity instance) {
    LiteLoginActivity_MembersInjector.injectMPresenter(instance, presenterProvider.get());
    return instance;
  }

  private static class com_brivezo_cias_cms_theater_app_AppComponent_generateAPIService
      implements Provider<APIService> {
    private final AppComponent appComponent;

    com_brivezo_cias_cms_theater_app_AppComponent_generateAPIService(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public APIService get() {
      // Turns a null from generateAPIService into an exception at lookup rather than a later
      // failure inside the presenter.
      return Preconditions.checkNotNull(
          appComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private LiteLoginModule liteLoginModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing dependency; the setters below already
     * reject null through checkNotNull.
     */
    public LiteLoginComponent build() {
      if (liteLoginModule == null) {
        throw new IllegalStateException(LiteLoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLiteLoginComponent(this);
    }

    public Builder liteLoginModule(LiteLoginModule liteLoginModule) {
      this.liteLoginModule = Preconditions.checkNotNull(liteLoginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
