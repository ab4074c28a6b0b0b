/*
 * Hands the LoginContract.View given to its constructor to the login component; LoginActivity
 * passes itself.
 */
package com.brivezo.cias.cms.theater.user.login;

import dagger.Provides;

@dagger.Module
public class LoginModule {

    private LoginContract.View view;


    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @Provides
    LoginContract.View provideLoginView() {
        return view;
    }

}
