/*
 * Injects GoodsActivity, combining app-wide bindings from AppComponent with GoodsModule's cinema
 * and view, activity scoped.
 */
package com.brivezo.cias.cms.theater.payorder.goods

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(GoodsModule::class))
interface GoodsComponent {
    fun inject(goodsActivity: GoodsActivity)
}
