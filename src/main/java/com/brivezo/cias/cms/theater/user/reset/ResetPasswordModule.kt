/*
 * Dagger module that hands the screen it was built with to anything that asks for
 * ResetPasswordContract.View.
 */
package com.brivezo.cias.cms.theater.user.reset

import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Module
import dagger.Provides

/**
 * 重置密码Module
 */
@Module
class ResetPasswordModule(private val view: ResetPasswordContract.View) {

    @ActivityScoped
    @Provides
    fun provideResetPasswordView(): ResetPasswordContract.View {
        return view
    }
}
