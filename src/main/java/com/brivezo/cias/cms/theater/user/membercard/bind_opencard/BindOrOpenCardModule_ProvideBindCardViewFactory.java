/*
 * Hands the module's View to the graph. get rejects a null result through
 * Preconditions.checkNotNull, while the static proxy calls the module method without that check.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindOrOpenCardModule_ProvideBindCardViewFactory implements
    Factory<BindOrOpenCardContract.View> {
  private final BindOrOpenCardModule module;

  public BindOrOpenCardModule_ProvideBindCardViewFactory(BindOrOpenCardModule module) {
    this.module = module;
  }

  @Override
  public BindOrOpenCardContract.View get() {
    return Preconditions.checkNotNull(
        module.provideBindCardView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindOrOpenCardContract.View> create(BindOrOpenCardModule module) {
    return new BindOrOpenCardModule_ProvideBindCardViewFactory(module);
  }

  /** Proxies {@link BindOrOpenCardModule#provideBindCardView()}. */
  public static BindOrOpenCardContract.View proxyProvideBindCardView(BindOrOpenCardModule instance) {
    return instance.provideBindCardView();
  }
}
