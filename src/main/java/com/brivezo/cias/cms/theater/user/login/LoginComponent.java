/*
 * Declares the login screen's injector, scoped per activity, which takes the API service from
 * APIServiceComponent and the view from LoginModule.
 */
package com.brivezo.cias.cms.theater.user.login;

import com.brivezo.cias.cms.theater.common.ActivityScoped;
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent;

import dagger.Component;

@ActivityScoped
@Component(dependencies = APIServiceComponent.class, modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity loginActivity);
}
