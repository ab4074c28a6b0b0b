/*
 * Supplies the image-selector view it was built with to Dagger, as one instance per activity
 * scope.
 */
package com.brivezo.cias.cms.theater.imageselector

import com.brivezo.cias.cms.theater.common.ActivityScoped

import dagger.Module
import dagger.Provides

@Module
class ImageSelectorModule(
        private val view: ImageSelectorContract.View
) {

    @ActivityScoped
    @Provides
    fun provideImageSelectorView(): ImageSelectorContract.View = view
}
