/*
 * Dagger component that injects MovieScheduleFragment using AppComponent's bindings plus the view
 * supplied by XYMovieScheduleModule, scoped to one activity.
 */
package com.brivezo.cias.cms.theater.movieschedule

import com.brivezo.cias.cms.theater.app.AppComponent
import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Component

@ActivityScoped
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(XYMovieScheduleModule::class))
interface XYMovieScheduleComponent {
    fun inject(fragment: MovieScheduleFragment)
}
