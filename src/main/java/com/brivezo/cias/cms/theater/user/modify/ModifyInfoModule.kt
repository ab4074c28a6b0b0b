/*
 * Gives Dagger the activity as ModifyInfoContract.View, so ModifyInfoPresenter's constructor can
 * receive it.
 */
package com.brivezo.cias.cms.theater.user.modify

import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Module
import dagger.Provides

@Module
class ModifyInfoModule(private val view: ModifyInfoContract.View) {

    @ActivityScoped
    @Provides
    fun provideModifyInfoView(): ModifyInfoContract.View = view
}
