/*
 * Dagger component that builds, within one activity scope, the objects supplied by
 * MembershipCardModule and AppComponent, then injects them into a MembershipCardActivity through
 * inject.
 */
package com.brivezo.cias.cms.theater.payorder.membershipcard

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Component

/**
 * MembershipCardActivity的注入组件
 */
@ActivityScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(MembershipCardModule::class))
interface MembershipCardComponent {

  fun inject(membershipCardActivity: MembershipCardActivity)
}
