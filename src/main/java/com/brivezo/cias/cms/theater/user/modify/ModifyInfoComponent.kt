/*
 * Dagger component that injects ActivityModifyInfo, taking app-level bindings from AppComponent
 * and the view from ModifyInfoModule.
 */
package com.brivezo.cias.cms.theater.user.modify

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Component

@ActivityScoped
@Component(dependencies = [AppComponent::class], modules = [ModifyInfoModule::class])
interface ModifyInfoComponent {

    fun inject(activity: ActivityModifyInfo)
}
