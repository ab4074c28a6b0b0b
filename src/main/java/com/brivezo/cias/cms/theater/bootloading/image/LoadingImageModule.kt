/*
 * Dagger module that hands the given View, here the activity, to Dagger for the presenter's
 * constructor.
 */
package com.brivezo.cias.cms.theater.bootloading.image

import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Module
import dagger.Provides

@Module
class LoadingImageModule(private val mView: LoadingImageContract.View) {

    @Provides
    @ActivityScoped
    internal fun provideLoadingImageView(): LoadingImageContract.View {
        return mView
    }
}
