/*
 * Dagger component, scoped to one fragment, that injects a CouponFragment with objects from
 * CouponModule and AppComponent.
 */
package com.brivezo.cias.cms.theater.payorder.offers

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.FragmentScoped

import dagger.Component

@FragmentScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(CouponModule::class))
interface CouponComponent {

    fun inject(couponFragment: CouponFragment)
}
