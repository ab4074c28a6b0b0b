/*
 * Dagger component for the verification screen that scopes objects per activity, takes app-wide
 * bindings from AppComponent, and injects VerificationCodeActivity.
 */
package com.brivezo.cias.cms.theater.user.vaildcode

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(VerificationCodeModule::class))
interface VerificationCodeComponent {
    fun inject(verificationCodeActivity: VerificationCodeActivity)
}
