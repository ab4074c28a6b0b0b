/*
 * Dagger module that gives out the fragment's view, passed in at construction, as the
 * NewsContract.View binding.
 */
package com.brivezo.cias.cms.theater.main.tabnews

import com.brivezo.cias.cms.theater.common.FragmentScoped

import dagger.Module
import dagger.Provides

@Module
class NewsModule(view: NewsContract.View) {

    val newsView: NewsContract.View = view

    @FragmentScoped
    @Provides
    fun provideNewsView(): NewsContract.View {
        return newsView
    }

}
