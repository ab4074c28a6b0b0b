/*
 * Supplies the view given at construction to Dagger, so StartupPresenter's injected constructor
 * receives StartupActivity as its View.
 */
package com.brivezo.cias.cms.theater.startup

import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Module
import dagger.Provides

@Module
class StartupModule(mStartupView: StartupContract.View) {
    private val view: StartupContract.View = mStartupView

    @ActivityScoped
    @Provides
    internal fun provideStartupView(): StartupContract.View {
        return view
    }

}
