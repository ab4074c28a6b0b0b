/*
 * Activity-scoped Dagger component that combines CashierModule with the bindings exposed by
 * APIServiceComponent and injects CashierActivity.
 */
package com.brivezo.cias.cms.theater.cashier

import com.brivezo.cias.cms.theater.common.ActivityScoped
import com.brivezo.cias.cms.theater.common.net.APIServiceComponent
import dagger.Component

@ActivityScoped
@Component(modules = arrayOf(CashierModule::class), dependencies = arrayOf(APIServiceComponent::class))
internal interface CashierComponent {
    fun inject(activity: CashierActivity)
}
