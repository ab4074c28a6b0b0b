/*
 * Activity-scoped Dagger graph that joins AppComponent's bindings with the view from
 * NickNameModule. inject fills ActivityNickName's @Inject fields.
 */
package com.brivezo.cias.cms.theater.user.modify.nickname

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Component

@ActivityScoped
@Component(
        dependencies = arrayOf(AppComponent::class),
        modules = arrayOf(NickNameModule::class)
)
interface NickNameComponent {
    fun inject(activity: ActivityNickName)
}
