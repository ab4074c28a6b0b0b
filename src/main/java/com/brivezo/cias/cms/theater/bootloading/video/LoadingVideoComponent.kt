/*
 * Activity-scoped Dagger component. It takes APIService from the app's APIServiceComponent and the
 * view from LoadingVideoModule to build the activity's presenter.
 */
package com.brivezo.cias.cms.theater.bootloading.video

import com.brivezo.cias.cms.theater.common.ActivityScoped
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent
import dagger.Component

@ActivityScoped
@Component(dependencies = [(APIServiceComponent::class)], modules = arrayOf(LoadingVideoModule::class))
interface LoadingVideoComponent {

    fun inject(loadingVideoActivity: BootLoadingVideoActivity)
}
