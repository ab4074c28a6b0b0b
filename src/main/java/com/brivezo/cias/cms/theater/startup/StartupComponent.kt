/*
 * Activity-scoped Dagger graph that builds on AppComponent plus StartupModule and fills
 * StartupActivity's injected fields, such as its presenter.
 */
package com.brivezo.cias.cms.theater.startup

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(StartupModule::class))
interface StartupComponent {
    fun inject(activity: StartupActivity)
}
