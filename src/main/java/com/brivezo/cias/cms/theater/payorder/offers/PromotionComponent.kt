/*
 * Fragment-scoped Dagger component that combines AppComponent's bindings with PromotionModule's to
 * inject a PromotionFragment.
 */
package com.brivezo.cias.cms.theater.payorder.offers

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.FragmentScoped
import dagger.Component

@FragmentScoped
@Component(dependencies = [AppComponent::class], modules = [PromotionModule::class])
interface PromotionComponent {
    fun inject(fragment: PromotionFragment)
}
