/*
 * Dagger Factory that gets the View from a RegisterOrRestPwdModule. get calls the module's provide
 * method and throws with the given message if it returns null. proxyProvideRegisterView calls the
 * same method without that null check.
 */
package com.brivezo.cias.cms.theater.user.register_resetpwd;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterOrRestPwdModule_ProvideRegisterViewFactory implements Factory<RegisterOrRestPwdContract.View> {
  private final RegisterOrRestPwdModule module;

  public RegisterOrRestPwdModule_ProvideRegisterViewFactory(RegisterOrRestPwdModule module) {
    this.module = module;
  }

  @Override
  public RegisterOrRestPwdContract.View get() {
    return Preconditions.checkNotNull(module.provideRegisterView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RegisterOrRestPwdContract.View> create(RegisterOrRestPwdModule module) {
    return new RegisterOrRestPwdModule_ProvideRegisterViewFactory(module);
  }

  public static RegisterOrRestPwdContract.View proxyProvideRegisterView(
      RegisterOrRestPwdModule instance) {
    return instance.provideRegisterView();
  }
}
