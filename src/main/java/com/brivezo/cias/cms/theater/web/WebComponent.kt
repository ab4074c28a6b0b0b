/*
 * Dagger component, scoped to one activity, that builds WebPresenter from WebModule and
 * AppComponent and injects it into WebActivity.
 */
package com.brivezo.cias.cms.theater.web

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(WebModule::class))
interface WebComponent {
    fun inject(activity: WebActivity)
}
