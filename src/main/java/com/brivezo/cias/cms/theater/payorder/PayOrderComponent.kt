package com.brivezo.cias.cms.theater.payorder

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Component

/**
 * Activity-scoped Dagger graph that builds on AppComponent and PayOrderModule to inject
 * PayOrderActivity.
 */
@ActivityScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(PayOrderModule::class))
interface PayOrderComponent {
    fun inject(payOrderActivity: PayOrderActivity)
}
