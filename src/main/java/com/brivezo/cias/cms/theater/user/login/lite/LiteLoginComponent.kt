/*
 * Dagger component that injects LiteLoginActivity and LiteLoginDialogFragment, taking app-wide
 * bindings from AppComponent and the view from LiteLoginModule; FragmentScoped bindings are shared
 * within one built component.
 */
package com.brivezo.cias.cms.theater.user.login.lite

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.FragmentScoped
import com.brivezo.cias.cms.theater.user.login.lite.dialog.LiteLoginDialogFragment

import dagger.Component

@FragmentScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(LiteLoginModule::class))
interface LiteLoginComponent {

    fun inject(liteLoginActivity: LiteLoginActivity)

    fun inject(liteLoginDialogFragment: LiteLoginDialogFragment)


}
