/*
 * Builds the dependencies for the movie schedule screen and uses them to give a
 * MovieScheduleFragment its presenter. A Builder collects an XYMovieScheduleModule and an
 * AppComponent, and build() stops unless both have been set. initialize() then wraps the module's
 * view factory in a DoubleCheck so the view is created once for each component. Each inject call
 * constructs a fresh XYMovieSchedulePresenter from the app component's API service and that shared
 * view, and stores it on the fragment.
 */
package com.brivezo.cias.cms.theater.movieschedule;

import com.brivezo.cias.cms.theater.app.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerXYMovieScheduleComponent implements XYMovieScheduleComponent {
  private AppComponent appComponent;

  private Provider<XYMovieScheduleContract.View> viewProvider;

  private DaggerXYMovieScheduleComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.appComponent = builder.appComponent;
    // DoubleCheck caches the first view returned, so every presenter built by this component
    // receives the same view instance.
    this.viewProvider =
        DoubleCheck.provider(
            XYMovieScheduleModule_ProvideXYMovieScheduleViewFactory.create(builder.module));
  }

  @Override
  public void inject(MovieScheduleFragment fragment) {
    injectFragment(fragment);
  }

  private MovieScheduleFragment injectFragment(MovieScheduleFragment fragment) {
    // A new presenter is built on every inject call rather than cached, and a null API service
    // from the app component fails here with NullPointerException.
    MovieScheduleFragment_MembersInjector.injectMPresenter(
        fragment,
        new XYMovieSchedulePresenter(
            Preconditions.checkNotNull(
                appComponent.generateAPIService(),
                "Cannot return null from a non-@Nullable component method"),
            viewProvider.get()));
    return fragment;
  }

  public static final class Builder {
    private XYMovieScheduleModule module;

    private AppComponent appComponent;

    private Builder() {}

    public XYMovieScheduleComponent build() {
      // Both dependencies are mandatory, so a forgotten setter surfaces as an
      // IllegalStateException at build time rather than as a later failure during injection.
      if (module == null) {
        throw new IllegalStateException(
            XYMovieScheduleModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerXYMovieScheduleComponent(this);
    }

    public Builder xYMovieScheduleModule(XYMovieScheduleModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
