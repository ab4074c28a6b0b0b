/*
 * Provides the cinema binding. get throws on a null cinema, which onCreate prevents by finishing
 * before building the module when the extra is missing. The static proxy returns the module value
 * unchecked.
 */
package com.brivezo.cias.cms.theater.user.membercard.bind_opencard;

import com.brivezo.cias.cms.theater.common.datamodel.Cinema;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BindOrOpenCardModule_ProvideCinameFactory implements Factory<Cinema> {
  private final BindOrOpenCardModule module;

  public BindOrOpenCardModule_ProvideCinameFactory(BindOrOpenCardModule module) {
    this.module = module;
  }

  @Override
  public Cinema get() {
    return Preconditions.checkNotNull(
        module.provideCiname(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cinema> create(BindOrOpenCardModule module) {
    return new BindOrOpenCardModule_ProvideCinameFactory(module);
  }

  /** Proxies {@link BindOrOpenCardModule#provideCiname()}. */
  public static Cinema proxyProvideCiname(BindOrOpenCardModule instance) {
    return instance.provideCiname();
  }
}
