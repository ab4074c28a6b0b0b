/*
 * Adapts ResetPasswordModule.provideResetPasswordView() to a Dagger Factory. Every get() calls the
 * module again and throws NullPointerException if the module returns null;
 * DaggerResetPasswordComponent wraps this factory in DoubleCheck, so there it is called only once.
 */
package com.brivezo.cias.cms.theater.user.reset;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResetPasswordModule_ProvideResetPasswordViewFactory
    implements Factory<ResetPasswordContract.View> {
  private final ResetPasswordModule module;

  public ResetPasswordModule_ProvideResetPasswordViewFactory(ResetPasswordModule module) {
    this.module = module;
  }

  @Override
  public ResetPasswordContract.View get() {
    return Preconditions.checkNotNull(
        module.provideResetPasswordView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ResetPasswordContract.View> create(ResetPasswordModule module) {
    return new ResetPasswordModule_ProvideResetPasswordViewFactory(module);
  }
}
