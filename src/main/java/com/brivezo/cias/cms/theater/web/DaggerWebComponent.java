/*
 * Builds the objects a WebActivity needs. The builder collects a WebModule and an AppComponent,
 * build checks both, and initialize wraps the module's view factory in DoubleCheck so the web view
 * is created at most once per component. Each inject call creates a new WebPresenter from that
 * view and the app component's API service, then stores it in the activity.
 */
package com.brivezo.cias.cms.theater.web;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWebComponent implements WebComponent {
  private Provider<WebContract.View> webViewProvider;

  private AppComponent appComponent;

  private DaggerWebComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.webViewProvider = DoubleCheck.provider(WebModule_ProvideWebViewFactory.create(builder.webModule));

    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(WebActivity activity) {
    injectActivity(activity);
  }

  private WebActivity injectActivity(WebActivity instance) {
    // A null API service from the app component throws a NullPointerException with this message
    // instead of reaching the presenter.
    WebActivity_MembersInjector.injectMPresenter(instance, new WebPresenter(webViewProvider.get(), Preconditions.checkNotNull(appComponent.generateAPIService(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  public static final class Builder {
    private WebModule webModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public WebComponent build() {
      // A missing dependency fails here with that class's name, so a component never exists
      // half-configured.
      if (webModule == null) {
        throw new IllegalStateException(WebModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWebComponent(this);
    }

    public Builder webModule(WebModule webModule) {
      this.webModule = Preconditions.checkNotNull(webModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
