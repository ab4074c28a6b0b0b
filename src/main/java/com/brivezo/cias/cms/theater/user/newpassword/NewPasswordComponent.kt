/*
 * Dagger component that injects NewPasswordActivity, using NewPasswordModule and bindings from
 * AppComponent, scoped to the activity.
 */
package com.brivezo.cias.cms.theater.user.newpassword

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Component

@ActivityScoped
@Component(modules = arrayOf(NewPasswordModule::class),
        dependencies = arrayOf(AppComponent::class))
interface NewPasswordComponent {
    fun inject(newPasswordActivity: NewPasswordActivity)
}
