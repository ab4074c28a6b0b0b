/*
 * Dagger component that injects a NewsPresenter into a NewsFragment. The builder must receive both
 * NewsModule and AppComponent before build. initialize caches one view from the module for the
 * life of the component. Each inject call then builds a fresh presenter with the app-wide
 * APIService and writes it into the fragment.
 */
package com.brivezo.cias.cms.theater.main.tabnews;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewsComponent implements NewsComponent {
  private Provider<NewsContract.View> viewProvider;

  private AppComponent appComponent;

  private DaggerNewsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;

    // DoubleCheck lets provideNewsView run at most once, so every presenter from this component
    // shares one view.
    this.viewProvider =
        DoubleCheck.provider(NewsModule_ProvideNewsViewFactory.create(builder.newsModule));
  }

  @Override
  public void inject(NewsFragment fragment) {
    injectFragment(fragment);
  }

  private NewsFragment injectFragment(NewsFragment fragment) {
    // A null APIService from AppComponent throws here with the given message before the fragment
    // is modified.
    NewsFragment_MembersInjector.injectMPresenter(
        fragment,
        new NewsPresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            viewProvider.get()));
    return fragment;
  }

  public static final class Builder {
    private NewsModule newsModule;

    private AppComponent appComponent;

    private Builder() {}

    public NewsComponent build() {
      // A missing dependency fails at build time with IllegalStateException, not on the first
      // inject.
      if (newsModule == null) {
        throw new IllegalStateException(NewsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsComponent(this);
    }

    public Builder newsModule(NewsModule newsModule) {
      // Null is rejected right away, so build's checks only catch a setter that was never called.
      this.newsModule = Preconditions.checkNotNull(newsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
