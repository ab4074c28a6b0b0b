/*
 * Dagger component, scoped per activity, that fills the @Inject fields of both the login and the
 * account reset-password screens, taking the view from ResetPasswordModule and the remaining
 * bindings from AppComponent.
 */
package com.brivezo.cias.cms.theater.user.reset

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped
import com.brivezo.cias.cms.theater.user.reset.account.AccountResetPasswordActivity
import com.brivezo.cias.cms.theater.user.reset.login.LoginResetPasswordActivity

import dagger.Component

/**
 * 重置密码Component
 */
@ActivityScoped
@Component(modules = arrayOf(ResetPasswordModule::class), dependencies = arrayOf(AppComponent::class))
interface ResetPasswordComponent {

    fun inject(resetPasswordActivity: LoginResetPasswordActivity)

    fun inject(resetPasswordActivity: AccountResetPasswordActivity)
}
