/*
 * Supplies the activity, as NewPasswordContract.View, to the Dagger graph for
 * NewPasswordPresenter's constructor.
 */
package com.brivezo.cias.cms.theater.user.newpassword

import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Module
import dagger.Provides

@Module
class NewPasswordModule(private val view: NewPasswordContract.View) {

    @ActivityScoped
    @Provides
    fun provideNewPasswordView() = view
}
