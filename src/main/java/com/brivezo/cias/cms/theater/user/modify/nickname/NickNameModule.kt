/*
 * Hands the activity, passed in as the View, to Dagger so NickNamePresenter's constructor can
 * receive it.
 */
package com.brivezo.cias.cms.theater.user.modify.nickname

import com.brivezo.cias.cms.theater.common.ActivityScoped
import dagger.Module
import dagger.Provides

@ActivityScoped
@Module
class NickNameModule(private val view: NickNameContract.View) {

    @ActivityScoped
    @Provides
    fun provideNickNameView() = view
}
