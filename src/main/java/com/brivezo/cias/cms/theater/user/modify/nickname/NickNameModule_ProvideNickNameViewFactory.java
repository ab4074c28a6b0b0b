/*
 * Provides the NickNameContract.View by delegating to the module's provideNickNameView on each get
 * and turning a null result into a NullPointerException. DaggerNickNameComponent wraps it in
 * DoubleCheck, so there the module is consulted once.
 */
package com.brivezo.cias.cms.theater.user.modify.nickname;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NickNameModule_ProvideNickNameViewFactory
    implements Factory<NickNameContract.View> {
  private final NickNameModule module;

  public NickNameModule_ProvideNickNameViewFactory(NickNameModule module) {
    this.module = module;
  }

  @Override
  public NickNameContract.View get() {
    return Preconditions.checkNotNull(
        module.provideNickNameView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NickNameContract.View> create(NickNameModule module) {
    return new NickNameModule_ProvideNickNameViewFactory(module);
  }
}
