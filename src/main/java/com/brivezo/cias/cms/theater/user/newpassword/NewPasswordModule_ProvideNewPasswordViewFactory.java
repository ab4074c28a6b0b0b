/*
 * Returns the NewPasswordContract.View by calling the module's provideNewPasswordView each time
 * get runs and throwing a NullPointerException if it returns null. Inside
 * DaggerNewPasswordComponent this factory is wrapped in DoubleCheck, so the module is called once
 * per component.
 */
package com.brivezo.cias.cms.theater.user.newpassword;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewPasswordModule_ProvideNewPasswordViewFactory
    implements Factory<NewPasswordContract.View> {
  private final NewPasswordModule module;

  public NewPasswordModule_ProvideNewPasswordViewFactory(NewPasswordModule module) {
    this.module = module;
  }

  @Override
  public NewPasswordContract.View get() {
    return Preconditions.checkNotNull(
        module.provideNewPasswordView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewPasswordContract.View> create(NewPasswordModule module) {
    return new NewPasswordModule_ProvideNewPasswordViewFactory(module);
  }
}
