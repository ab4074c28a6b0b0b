/*
 * Activity-scoped Dagger component that injects BootLoadingImageActivity, taking the View from
 * LoadingImageModule and other dependencies from AppComponent.
 */
package com.brivezo.cias.cms.theater.bootloading.image

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Component

@ActivityScoped
@Component(dependencies = [(AppComponent::class)], modules = [(LoadingImageModule::class)])
interface LoadingImageComponent {
    fun inject(activity: BootLoadingImageActivity)
}
