/*
 * Exposes ChooseCityModule.provideView as a Factory. get rejects a null view with Dagger's null
 * check and the message below. The static proxy calls the module directly without that check.
 */
package com.brivezo.cias.cms.theater.choosecity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChooseCityModule_ProvideChooseCityViewFactory implements Factory<ChooseCityContract.View> {
  private final ChooseCityModule module;

  public ChooseCityModule_ProvideChooseCityViewFactory(ChooseCityModule module) {
    this.module = module;
  }

  @Override
  public ChooseCityContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ChooseCityContract.View> create(ChooseCityModule module) {
    return new ChooseCityModule_ProvideChooseCityViewFactory(module);
  }

  /** Proxies {@link ChooseCityModule#provideView()}. */
  public static ChooseCityContract.View proxyProvideChooseCityView(ChooseCityModule instance) {
    return instance.provideView();
  }
}
