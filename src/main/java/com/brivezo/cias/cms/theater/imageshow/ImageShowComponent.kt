/*
 * Builds the gallery screen's graph from app-wide bindings and ImageShowModule, then fills the
 * activity's injected fields.
 */
package com.brivezo.cias.cms.theater.imageshow

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Component

@ActivityScoped
@Component(dependencies = [(AppComponent::class)], modules = [(ImageShowModule::class)])
interface ImageShowComponent {

    fun inject(activity: ImageShowActivity)
}
