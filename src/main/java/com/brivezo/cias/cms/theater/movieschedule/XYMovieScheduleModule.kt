/*
 * Hands the View passed in at construction to Dagger, so the presenter can be injected with that
 * same screen.
 */
package com.brivezo.cias.cms.theater.movieschedule

import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Module
import dagger.Provides

@Module
class XYMovieScheduleModule(private val view: XYMovieScheduleContract.View) {

    @ActivityScoped
    @Provides
    fun provideXYMovieScheduleView(): XYMovieScheduleContract.View = view

}
