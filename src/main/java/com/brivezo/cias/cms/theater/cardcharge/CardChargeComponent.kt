/*
 * Activity-scoped Dagger component that builds CardChargeModule on top of AppComponent to inject
 * CardChargeActivity.
 */
package com.brivezo.cias.cms.theater.cardcharge

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(CardChargeModule::class))
interface CardChargeComponent {
    fun inject(activity: CardChargeActivity)
}
