/*
 * Wires the home tab together. The builder collects the tab module and the app component.
 * initialize keeps the app component and a cached view provider. Each inject call builds a new
 * TabHomePresenter from the app's API service and that view, then stores it in the fragment.
 */
package com.brivezo.cias.cms.theater.main.tabhome;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTabHomeComponent implements TabHomeComponent {
  private AppComponent appComponent;

  private Provider<TabHomeContract.View> viewProvider;

  private DaggerTabHomeComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    // DoubleCheck makes the module's provideView run at most once per component and reuses that
    // result, matching the fragment scope.
    this.viewProvider =
        DoubleCheck.provider(TabHomeModule_ProvideTabHomeViewFactory.create(builder.tabHomeModule));
  }

  @Override
  public void inject(TabHomeFragment tabHomeFragment) {
    injectTabHomeFragment(tabHomeFragment);
  }

  private TabHomeFragment injectTabHomeFragment(TabHomeFragment instance) {
    // A presenter is created on every inject call, not cached; a null API service from the app
    // component throws NullPointerException with the message below.
    TabHomeFragment_MembersInjector.injectMPresenter(
        instance,
        new TabHomePresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            viewProvider.get()));
    return instance;
  }

  public static final class Builder {
    private TabHomeModule tabHomeModule;

    private AppComponent appComponent;

    private Builder() {}

    public TabHomeComponent build() {
      // Both dependencies are required: build fails with IllegalStateException naming whichever is
      // missing, checking the module first.
      if (tabHomeModule == null) {
        throw new IllegalStateException(TabHomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTabHomeComponent(this);
    }

    public Builder tabHomeModule(TabHomeModule tabHomeModule) {
      this.tabHomeModule = Preconditions.checkNotNull(tabHomeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
