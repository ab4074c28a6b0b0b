/*
 * Supplies the gallery view it was constructed with to Dagger, as one activity-scoped instance.
 */
package com.brivezo.cias.cms.theater.imageshow

import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Module
import dagger.Provides

@Module
class ImageShowModule(private val mView: ImageShowContract.View) {


    @ActivityScoped
    @Provides
    internal fun provideShowImageView(): ImageShowContract.View {
        return mView
    }

}
