/*
 * Exposes LiteLoginModule.provideLiteLoginView as a Factory, calling the module afresh on every
 * get and throwing if it returns null.
 */
package com.brivezo.cias.cms.theater.user.login.lite;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiteLoginModule_ProvideLiteLoginViewFactory implements Factory<LiteLoginContract.View> {
  private final LiteLoginModule module;

  public LiteLoginModule_ProvideLiteLoginViewFactory(LiteLoginModule module) {
    this.module = module;
  }

  @Override
  public LiteLoginContract.View get() {
    // DaggerLiteLoginComponent wraps this factory in DoubleCheck, so there the module method runs
    // once per component.
    return Preconditions.checkNotNull(
        module.provideLiteLoginView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LiteLoginContract.View> create(LiteLoginModule module) {
    return new LiteLoginModule_ProvideLiteLoginViewFactory(module);
  }
}
