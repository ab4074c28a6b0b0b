/*
 * Gives Dagger the activity this module is built with, as the RegisterContract.View that the
 * presenter needs.
 */
package com.brivezo.cias.cms.theater.user.register

import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Module
import dagger.Provides

@Module
class RegisterModule(val view: RegisterContract.View) {
    @ActivityScoped @Provides fun provideRegisterView(): RegisterContract.View = view
}
