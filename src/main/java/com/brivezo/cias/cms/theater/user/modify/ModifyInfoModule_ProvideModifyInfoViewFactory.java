/*
 * Supplies the ModifyInfoContract.View by calling the module's provideModifyInfoView on each get
 * and rejecting a null result with a NullPointerException. The component in this package wraps
 * this factory in DoubleCheck, so there the module method runs once per component.
 */
package com.brivezo.cias.cms.theater.user.modify;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyInfoModule_ProvideModifyInfoViewFactory
    implements Factory<ModifyInfoContract.View> {
  private final ModifyInfoModule module;

  public ModifyInfoModule_ProvideModifyInfoViewFactory(ModifyInfoModule module) {
    this.module = module;
  }

  @Override
  public ModifyInfoContract.View get() {
    return Preconditions.checkNotNull(
        module.provideModifyInfoView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ModifyInfoContract.View> create(ModifyInfoModule module) {
    return new ModifyInfoModule_ProvideModifyInfoViewFactory(module);
  }
}
