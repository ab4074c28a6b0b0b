/*
 * Dagger component for one RegisterActivity. It takes shared bindings from AppComponent and the
 * view from RegisterModule.
 */
package com.brivezo.cias.cms.theater.user.register

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(RegisterModule::class))
interface RegisterComponent {
    fun inject(registerActivity: RegisterActivity)
}
