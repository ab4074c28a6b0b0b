/*
 * Provider of MovieDetailContract.View that calls MovieDetailModule.provideMovieDetailView on each
 * get. get rejects a null view with an exception, so the module must be built with a non-null view
 * before injection. proxyProvideMovieDetailView calls the module directly without that check.
 */
package com.brivezo.cias.cms.theater.moviedetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MovieDetailModule_ProvideMovieDetailViewFactory
    implements Factory<MovieDetailContract.View> {
  private final MovieDetailModule module;

  public MovieDetailModule_ProvideMovieDetailViewFactory(MovieDetailModule module) {
    this.module = module;
  }

  @Override
  public MovieDetailContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMovieDetailView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MovieDetailContract.View> create(MovieDetailModule module) {
    return new MovieDetailModule_ProvideMovieDetailViewFactory(module);
  }

  /** Proxies {@link MovieDetailModule#provideMovieDetailView()}. */
  public static MovieDetailContract.View proxyProvideMovieDetailView(MovieDetailModule instance) {
    return instance.provideMovieDetailView();
  }
}
