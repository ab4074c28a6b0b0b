package com.brivezo.cias.oscar.wxapi;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.net.APIService;
import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.WXEntryContract;
import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.WXEntryModule;
import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.WXEntryModule_ProvideViewFactory;
import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.WXEntryPresenter;
import com.brivezo.cias.cms.theater.common.thirdLogin.wechat.WXEntryPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies WXEntryActivity with its presenter, built from the app-wide API service and the
 * module's view. The view is scoped to the component, so it is created once per component.
 */
public final class DaggerWXEntryComponent implements WXEntryComponent {
  private Provider<APIService> apiServiceProvider;

  private Provider<WXEntryContract.View> viewProvider;

  private Provider<WXEntryPresenter> presenterProvider;

  private DaggerWXEntryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The presenter provider wraps the API and view providers, so those are assigned first.
   */
  private void initialize(final Builder builder) {
    this.apiServiceProvider =
        new com_brivezo_cias_cms_theater_app_AppComponent_generateAPIService(builder.appComponent);

    this.viewProvider =
        DoubleCheck.provider(WXEntryModule_ProvideViewFactory.create(builder.wXEntryModule));

    // Not cached: the presenter is unscoped, so each injection gets a new one.
    this.presenterProvider = WXEntryPresenter_Factory.create(apiServiceProvider, viewProvider);
  }

  @Override
  public void inject(WXEntryActivity wxEntryActivity) {
    injectWXEntryActivity(wxEntryActivity);
  }

  private WXEntryActivity injectWXEntryActivity(WXEntryActivity instance) {
    WXEntryActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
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
      return Preconditions.checkNotNull(
          appComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private WXEntryModule wXEntryModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both the module and the app component are required; a missing one throws when build() is
     * called.
     */
    public WXEntryComponent build() {
      if (wXEntryModule == null) {
        throw new IllegalStateException(WXEntryModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWXEntryComponent(this);
    }

    public Builder wXEntryModule(WXEntryModule wXEntryModule) {
      this.wXEntryModule = Preconditions.checkNotNull(wXEntryModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
