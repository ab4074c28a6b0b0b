/*
 * Supplies, as a Dagger factory, the movie schedule view held by an XYMovieScheduleModule, so that
 * the component can wrap it for caching.
 */
package com.brivezo.cias.cms.theater.movieschedule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XYMovieScheduleModule_ProvideXYMovieScheduleViewFactory
    implements Factory<XYMovieScheduleContract.View> {
  private final XYMovieScheduleModule module;

  public XYMovieScheduleModule_ProvideXYMovieScheduleViewFactory(XYMovieScheduleModule module) {
    this.module = module;
  }

  @Override
  public XYMovieScheduleContract.View get() {
    // A null from the module's provide method is rejected with NullPointerException instead of
    // reaching the presenter.
    return Preconditions.checkNotNull(
        module.provideXYMovieScheduleView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<XYMovieScheduleContract.View> create(XYMovieScheduleModule module) {
    return new XYMovieScheduleModule_ProvideXYMovieScheduleViewFactory(module);
  }
}
