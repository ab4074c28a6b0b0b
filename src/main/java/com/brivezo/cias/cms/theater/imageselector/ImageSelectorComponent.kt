/*
 * Activity-scoped Dagger component that combines AppComponent's bindings with ImageSelectorModule
 * to inject ImageSelectorActivity's presenter.
 */
package com.brivezo.cias.cms.theater.imageselector

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(ImageSelectorModule::class))
interface ImageSelectorComponent {

    fun inject(imageSelectorActivity: ImageSelectorActivity)

}
