/*
 * Provides the view passed to its constructor, so LiteLoginPresenter reports to whichever screen
 * built the component.
 */
package com.brivezo.cias.cms.theater.user.login.lite

import com.brivezo.cias.cms.theater.common.FragmentScoped

import dagger.Module
import dagger.Provides

@Module
class LiteLoginModule(private val liteLoginView: LiteLoginContract.View) {

    @FragmentScoped
    @Provides
    fun provideLiteLoginView(): LiteLoginContract.View {
        return liteLoginView
    }

}
