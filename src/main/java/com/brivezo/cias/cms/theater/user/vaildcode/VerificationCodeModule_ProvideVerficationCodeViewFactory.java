/*
 * Adapts VerificationCodeModule.provideVerficationCodeView() to a Dagger Factory. Each get() calls
 * the module again and throws NullPointerException on a null result;
 * DaggerVerificationCodeComponent wraps this factory in DoubleCheck, so there the module is called
 * only once.
 */
package com.brivezo.cias.cms.theater.user.vaildcode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VerificationCodeModule_ProvideVerficationCodeViewFactory
    implements Factory<VerificationCodeContract.View> {
  private final VerificationCodeModule module;

  public VerificationCodeModule_ProvideVerficationCodeViewFactory(VerificationCodeModule module) {
    this.module = module;
  }

  @Override
  public VerificationCodeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideVerficationCodeView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VerificationCodeContract.View> create(VerificationCodeModule module) {
    return new VerificationCodeModule_ProvideVerficationCodeViewFactory(module);
  }
}
