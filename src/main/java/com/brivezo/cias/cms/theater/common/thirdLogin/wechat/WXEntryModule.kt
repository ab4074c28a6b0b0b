/*
 * Dagger module that gives the graph the view passed in by the activity, so WXEntryPresenter's
 * constructor can receive it as WXEntryContract.View.
 */
package com.brivezo.cias.cms.theater.common.thirdLogin.wechat

import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Module
import dagger.Provides

/**
 * dagger module
 */
@Module
class WXEntryModule(private val view: WXEntryContract.View) {

    @ActivityScoped
    @Provides
    fun provideView(): WXEntryContract.View {
        return view
    }


}
