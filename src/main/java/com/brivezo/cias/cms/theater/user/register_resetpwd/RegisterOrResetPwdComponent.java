/*
 * Activity-scoped component that depends on AppComponent and uses RegisterOrRestPwdModule; its
 * single method injects the presenter into the activity.
 */
package com.brivezo.cias.cms.theater.user.register_resetpwd;

import com.brivezo.cias.cms.theater.app.AppComponent;
import com.brivezo.cias.cms.theater.common.ActivityScoped;

import dagger.Component;

@ActivityScoped
@Component(dependencies = AppComponent.class, modules = RegisterOrRestPwdModule.class)
public interface RegisterOrResetPwdComponent {
    void inject(RegisterOrRestPwdActivity activity);
}
