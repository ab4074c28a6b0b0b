/*
 * Dagger module that keeps the View given to its constructor and supplies that same instance,
 * activity-scoped, wherever the contract's View is injected.
 */
package com.brivezo.cias.cms.theater.user.register_resetpwd;

import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Module;
import dagger.Provides;

/**
 * RegisterOrRestPwdModule
 */
@Module
public class RegisterOrRestPwdModule {

    private RegisterOrRestPwdContract.View view;

    public RegisterOrRestPwdModule(RegisterOrRestPwdContract.View view) {
        this.view = view;
    }

    @ActivityScoped
    @Provides
    RegisterOrRestPwdContract.View provideRegisterView() {
        return view;
    }
}
