/*
 * Supplies the news view by calling NewsModule.provideNewsView on every get and throws if that
 * returns null; DaggerNewsComponent wraps this factory in DoubleCheck, so the module method runs
 * once there.
 */
package com.brivezo.cias.cms.theater.main.tabnews;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewsModule_ProvideNewsViewFactory implements Factory<NewsContract.View> {
  private final NewsModule module;

  public NewsModule_ProvideNewsViewFactory(NewsModule module) {
    this.module = module;
  }

  @Override
  public NewsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideNewsView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsContract.View> create(NewsModule module) {
    return new NewsModule_ProvideNewsViewFactory(module);
  }
}
