/*
 * Adapts RegisterModule.provideRegisterView to the Factory interface. Each get() asks the module
 * again and throws if the module returns null, so any caching is left to the caller, as
 * DaggerRegisterComponent does with DoubleCheck.
 */
package com.brivezo.cias.cms.theater.user.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideRegisterViewFactory implements Factory<RegisterContract.View> {
    private final RegisterModule module;

    public RegisterModule_ProvideRegisterViewFactory(RegisterModule module) {
        this.module = module;
    }

    @Override
    public RegisterContract.View get() {
        return Preconditions.checkNotNull(
                module.provideRegisterView(), 
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RegisterContract.View> create(RegisterModule module) {
        return new RegisterModule_ProvideRegisterViewFactory(module);
    }
}
